/*
 * Wraps the cart rows as ShoppingCartGoods entries; list is null until setList is called.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.ShoppingCartGoods;
import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCartBean extends BaseBean {
	private List<ShoppingCartGoods> list;

	public List<ShoppingCartGoods> getList() {
		return list;
	}

	public void setList(List<ShoppingCartGoods> list) {
		this.list = list;
	}
}
