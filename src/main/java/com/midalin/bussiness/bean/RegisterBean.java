/*
 * Registration response: user id, token and a bonus id, all kept as Strings with no checks.
 */
package com.midalin.bussiness.bean;

/**
 * 注册结果
 */
public class RegisterBean extends BaseBean {
	private String user_id;
	private String oauth;
	private String bonus_id;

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

	public String getBonus_id() {
		return bonus_id;
	}

	public void setBonus_id(String bonus_id) {
		this.bonus_id = bonus_id;
	}
}
