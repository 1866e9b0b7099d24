/*
 * A payment option read from a local table: numeric id, code, display name, and a checked flag for
 * the current selection.
 */
package com.midalin.bussiness.mode;

import java.io.Serializable;

/**
 * 支付方式（本地数据库pay_type）：checked为本地选中状态
 */
public class PayTypeMode implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An int key, unlike the String ids used by the server types.
	 */
	private int id;
	/**
	 * Kept apart from payName, so comparisons should use this value, not the display name.
	 */
	private String payCode;
	private String payName;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
