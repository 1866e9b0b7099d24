/*
 * One order in the order list: identifiers, time, status codes, payment fields, order type, amount
 * and its goods. Every status is a String code, which BussinessTools.getOrderStatusName turns into
 * a label. OrderInfoData extends this with shipping and recipient fields.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表中的订单
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String order_id;
	private String order_sn;
	private String add_time;
	/**
	 * Order, shipping and pay status codes are Strings such as "0", "1" or "2"; compare them with
	 * equals, as getOrderStatusName does. A null code matches none of its tests.
	 */
	private String order_status;
	private String shipping_status;
	private String pay_status;
	/**
	 * Passed to getOrderStatusName with the other codes, though no branch there reads it.
	 */
	private String service_status;
	private String pay_id;
	private String pay_name;
	private String order_type;
	/**
	 * Total as text; parse before arithmetic.
	 */
	private String goods_amount;
	/**
	 * Holds OrderGoods, so each entry also carries the local rank and content fields.
	 */
	private ArrayList<OrderGoods> goods_list;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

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

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getService_status() {
		return service_status;
	}

	public void setService_status(String service_status) {
		this.service_status = service_status;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public ArrayList<OrderGoods> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<OrderGoods> goods_list) {
		this.goods_list = goods_list;
	}
}
