/*
 * Goods as shown in lists: id, name, large and small image, price, shipping fee and a label, all
 * Strings. GoodsInfo extends it with detail fields, so any change here also reaches detail
 * responses.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 商品列表中的商品
 */
public class GoodsInfoBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	/**
	 * goods_img and goods_thumb are separate keys; the type does not fall back from one to the
	 * other.
	 */
	private String goods_img;
	private String goods_thumb;
	/**
	 * Price and shipping fee are text; parse both before adding them, for example "12.5" plus "3"
	 * gives 15.5.
	 */
	private String shop_price;
	private String shipping_fee;
	/**
	 * Named label here, while GoodsInfo and ShoppingCartGoods use label_name, so the two bind
	 * different keys.
	 */
	private String label;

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

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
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

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
