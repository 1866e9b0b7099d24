/*
 * Coupon as sent by the server: all values, price included, stay text, and typeStr and endTime
 * come from lower-case keys. The getters return them unchanged.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券: endtime in epoch seconds.
 */
@SuppressWarnings("serial")
public class Coupon extends Entity {

	private String name;
	private String info;
	private String img;
	private String price;
	@SerializedName("typestr")
	private String typeStr;
	@SerializedName("endtime")
	private String endTime;

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}

	public String getTypeStr() {
		return typeStr;
	}

	/**
	 * Seconds, not milliseconds; multiply by 1000 before passing to Java time APIs.
	 */
	public String getEndTime() {
		return endTime;
	}
}
