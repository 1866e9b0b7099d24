/*
 * Login response fields, all held as Strings: phone, user id, token, user name and rank points.
 */
package com.midalin.bussiness.bean;

/**
 * 登录结果
 */
public class LoginBean extends BaseBean {
	private String mobile_phone;
	private String user_id;
	/**
	 * Stored alongside user_id; BussinessTools.isNotLogin checks only the stored user id, not this
	 * token.
	 */
	private String oauth;
	private String user_name;
	/**
	 * Points arrive as text; parse before adding or comparing them.
	 */
	private String rank_points;

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOauth() {
		return oauth;
	}

	public void setOauth(String oauth) {
		this.oauth = oauth;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getRank_points() {
		return rank_points;
	}

	public void setRank_points(String rank_points) {
		this.rank_points = rank_points;
	}
}
