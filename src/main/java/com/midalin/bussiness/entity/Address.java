/*
 * Holds one delivery address: the server's fields as Strings plus the int flag mocal, and a
 * checked flag for local selection. Being Serializable, the whole object, checked included, can be
 * written out and read back as a unit.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 收货地址：mocal为1是默认地址，checked为本地选中状态
 */
public class Address implements Serializable {
	/**
	 * Fixed version id: if fields are added without changing it, older serialized forms still
	 * load, and the new fields keep their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identifies the address record; all other location parts are plain text with no validation
	 * here.
	 */
	private String address_id;
	private String consignee;
	private String mobile;
	private String zipcode;
	private String country;
	private String province;
	private String city;
	private String district;
	private String address;
	/**
	 * An int, so a missing value reads as 0, which does not match the default-address value 1.
	 */
	private int mocal;
	/**
	 * Not transient, so Java serialization keeps the selection when the object is written and read
	 * back.
	 */
	private boolean checked;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getMocal() {
		return mocal;
	}

	public void setMocal(int mocal) {
		this.mocal = mocal;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
