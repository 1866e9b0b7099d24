/*
 * Wraps the order list of OrderInfo entries; list is null until setList is called.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.OrderInfo;
import java.util.List;

/**
 * 订单列表
 */
public class OrderBean extends BaseBean {
	private List<OrderInfo> list;

	public List<OrderInfo> getList() {
		return list;
	}

	public void setList(List<OrderInfo> list) {
		this.list = list;
	}
}
