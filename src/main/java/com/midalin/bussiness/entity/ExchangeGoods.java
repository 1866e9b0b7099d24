/*
 * One item inside an exchange record or detail: id, name, thumbnail, price and quantity as
 * Strings. OrderGoods extends this type and reuses every field.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 兑换的商品
 */
public class ExchangeGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_thumb;
	/**
	 * Named goods_price, unlike shop_price in ExchangeGoodsBean, so the two types bind different
	 * response keys.
	 */
	private String goods_price;
	/**
	 * Text, so it must be parsed before doing arithmetic such as price × quantity.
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

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
}
