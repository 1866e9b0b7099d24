/*
 * Holds the single id returned for a newly created order.
 */
package com.midalin.bussiness.bean;

/**
 * 生成订单结果
 */
public class OrderCreateBean extends BaseBean {
	private String order_id;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
