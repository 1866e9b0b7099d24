/*
 * Holds the goods of one exchange detail as ExchangeGoods items; null until setList is called.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 兑换详情中的商品
 */
public class ExchangeInfoGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<ExchangeGoods> list;

	public ArrayList<ExchangeGoods> getList() {
		return list;
	}

	public void setList(ArrayList<ExchangeGoods> list) {
		this.list = list;
	}
}
