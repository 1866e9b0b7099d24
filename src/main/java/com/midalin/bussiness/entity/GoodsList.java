/*
 * A page of GoodsInfoBase items with a separate total count.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品列表
 */
public class GoodsList implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<GoodsInfoBase> list;
	/**
	 * Stored apart from list, so it can differ from list.size(); an int, so missing reads as 0.
	 */
	private int count;

	public ArrayList<GoodsInfoBase> getList() {
		return list;
	}

	public void setList(ArrayList<GoodsInfoBase> list) {
		this.list = list;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
