/*
 * One delivery option from the server (id, name, fee) with a local checked flag.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 配送方式：checked为本地选中状态
 */
public class OrderMode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shipping_id;
	private String shipping_name;
	/**
	 * Fee as text; parse it before adding to an order amount.
	 */
	private String shipping_fee;
	/**
	 * Plain field with no coupling to other instances, so keeping a single checked option is up to
	 * the caller.
	 */
	private boolean checked;

	public String getShipping_id() {
		return shipping_id;
	}

	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
