/*
 * Holds an order detail's goods as OrderGoods items; null until setList is called.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情中的商品
 */
public class OrderInfoGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<OrderGoods> list;

	public ArrayList<OrderGoods> getList() {
		return list;
	}

	public void setList(ArrayList<OrderGoods> list) {
		this.list = list;
	}
}
