/*
 * Serializable data holder for one voucher record, made of string fields plus a float amount. It
 * has plain getters and setters and no validation.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

// 代金券信息类
public class Voucher implements Serializable {
	
	/**
	 * A fixed id lets serialized Voucher objects be read back as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String bonus_id;// 用户领取代金券的id
	private String is_use;
	private String type_id;
	private String type_name;
	/**
	 * Stored as a float, so amounts such as 0.1 are not exact; round before display or summing.
	 */
	private float type_money;
	private String type_img;// 代金券图片的url地址
	private String used_time;// 使用时间

	public String getBonus_id() {
		return bonus_id;
	}

	public void setBonus_id(String bonus_id) {
		this.bonus_id = bonus_id;
	}

	public String getIs_use() {
		return is_use;
	}

	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public float getType_money() {
		return type_money;
	}

	public void setType_money(float type_money) {
		this.type_money = type_money;
	}

	public String getType_img() {
		return type_img;
	}

	public void setType_img(String type_img) {
		this.type_img = type_img;
	}

	public String getUsed_time() {
		return used_time;
	}

	public void setUsed_time(String used_time) {
		this.used_time = used_time;
	}
}
