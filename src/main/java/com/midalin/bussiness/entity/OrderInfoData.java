/*
 * Order detail: everything in OrderInfo plus shipping fee and recipient contact fields.
 */
package com.midalin.bussiness.entity;

/**
 * 订单详情：订单列表中的订单（OrderInfo，goods_list不用：详情的商品在result中）加上运费和收货信息
 */
public class OrderInfoData extends OrderInfo {
	/**
	 * Own version id; the inherited fields use OrderInfo's.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Text, to be parsed before adding it to the inherited goods_amount, for example "100" plus
	 * "10" gives 110.
	 */
	private String shipping_fee;
	private String consignee;
	private String mobile;
	private String address;
	private String zipcode;

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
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
