/*
 * User profile fields: name, address and phone as Strings, and sex as an int code.
 */
package com.midalin.bussiness.bean;

/**
 * 用户信息：sex 1男 2女 其他未设置
 */
public class UserInfoBean extends BaseBean {
	private String user_name;
	private String user_address;
	private String mobile_phone;
	/**
	 * An int, so when the response omits it the value is 0, which falls into the not-set group of
	 * the class comment.
	 */
	private int sex;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
