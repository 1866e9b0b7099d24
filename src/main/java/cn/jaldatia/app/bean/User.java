/*
 * Profile of the logged-in member, parsed from JSON with the keys username, userphoto, mobile and
 * carage renamed to camel-case fields. Most fields have setters so the profile can be changed in
 * place; integral has only a getter.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户: the logged-in member's profile.
 */
@SuppressWarnings("serial")
public class User extends Entity {
	@SerializedName("username")
	private String userName;
	@SerializedName("userphoto")
	private String avatarImg;
	@SerializedName("mobile")
	private String userMobile;
	/**
	 * Points balance as text; read-only here.
	 */
	private String integral;
	/** "1" 男, "2" 女, anything else unset. */
	private String gender;
	private String age;
	@SerializedName("carage")
	private String carAge;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarImg() {
		return avatarImg;
	}

	public void setAvatarImg(String avatarImg) {
		this.avatarImg = avatarImg;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getIntegral() {
		return integral;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Turns the raw code into a display label: "1" gives 男, "2" gives 女, and null or any other
	 * code gives an empty string, never null.
	 */
	public String gender() {
		if ("1".equals(gender)) {
			return "男";
		} else if ("2".equals(gender)) {
			return "女";
		}
		return "";
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCarAge() {
		return carAge;
	}

	public void setCarAge(String carAge) {
		this.carAge = carAge;
	}
}
