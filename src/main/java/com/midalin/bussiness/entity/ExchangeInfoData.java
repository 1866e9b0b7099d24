/*
 * Header of an exchange detail: order number, time and recipient contact. The goods of that
 * exchange are held apart, in ExchangeInfoGoods.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 兑换详情
 */
public class ExchangeInfoData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The order number shown to users; this type has no order_id, which ExchangeList carries.
	 */
	private String order_sn;
	private String add_time;
	private String consignee;
	private String mobile;
	/**
	 * A single String, unlike Address, which splits province, city and district.
	 */
	private String address;
	private String zipcode;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
