/*
 * Holds one redeemable goods item from a server response: id, name, thumbnail, shop price and
 * stock count. Every field is a String, so nothing here checks format or range. It extends
 * BaseBean and is Serializable.
 */
package com.midalin.bussiness.bean;

import java.io.Serializable;

/**
 * 兑换码对应的商品
 */
public class ExchangeGoodsBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_thumb;
	/**
	 * Price kept as text exactly as received; parse it before doing arithmetic or comparing
	 * amounts.
	 */
	private String shop_price;
	/**
	 * Count kept as text, so "10" sorts before "9" unless it is parsed to a number first.
	 */
	private String goods_number;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
}
