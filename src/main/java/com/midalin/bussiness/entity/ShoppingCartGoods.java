/*
 * One cart row: record id, goods fields, a numeric quantity and prices, and a local checked flag.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 购物车中的商品：checked为本地勾选状态
 */
public class ShoppingCartGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rec_id;
	private String goods_id;
	private String goods_name;
	private String goods_thumb;
	private String label_name;
	/**
	 * An int, unlike the String counts elsewhere, so it can be used in arithmetic directly.
	 */
	private int goods_number;
	private float goods_price;
	/**
	 * Stored, not computed: setting goods_number does not update this, so a caller changing the
	 * quantity must set it again. For 3 items at 12.5 that is 37.5.
	 */
	private float total_price;
	/**
	 * Not transient, so it survives Java serialization along with the server fields.
	 */
	private boolean checked;

	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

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

	public String getLabel_name() {
		return label_name;
	}

	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}

	public int getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}

	public float getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(float goods_price) {
		this.goods_price = goods_price;
	}

	public float getTotal_price() {
		return total_price;
	}

	public void setTotal_price(float total_price) {
		this.total_price = total_price;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
