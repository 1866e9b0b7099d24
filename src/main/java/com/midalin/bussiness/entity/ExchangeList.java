/*
 * One exchange record: id, order number, time, and the goods it contains. The goods reuse
 * ExchangeGoods, the same type used in exchange details.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 兑换记录
 */
public class ExchangeList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Used as the record key; order_sn is the number for display.
	 */
	private String order_id;
	private String order_sn;
	private String add_time;
	/**
	 * A concrete ArrayList, null until set; an exchange with no goods may appear as null or empty.
	 */
	private ArrayList<ExchangeGoods> goods_list;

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

	public ArrayList<ExchangeGoods> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<ExchangeGoods> goods_list) {
		this.goods_list = goods_list;
	}
}
