/*
 * Read-only shop record parsed from JSON, except for distance, which has a setter so the parsed
 * value can be replaced. Every value stays as text, with no parsing or checking here. The
 * hasGroup, hasCoupon and hasPromotion methods turn raw flags into booleans, while the matching
 * getters still return the raw text.
 */
package cn.jaldatia.app.bean;

import cn.jaldatia.app.util.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 商家: one shop.
 */
@SuppressWarnings("serial")
public class Business extends Entity {

	/**
	 * The JSON key is "shopname" while the field and getter use name.
	 */
	@SerializedName(value = "shopname")
	private String name;

	@SerializedName(value = "address")
	private String address;

	@SerializedName(value = "phone")
	private String phone;

	@SerializedName(value = "shopimg")
	private String shopImg;

	/** Numeric text, e.g. "4.5". */
	@SerializedName(value = "shopscore")
	private String shopScore;

	@SerializedName(value = "ordercount")
	private String orderCount;

	@SerializedName(value = "commentcount")
	private String commentCount;

	/** "1" shows the group tag. */
	@SerializedName(value = "hasgroup")
	private String hasGroup;

	/** "1" shows the coupon tag. */
	@SerializedName(value = "hascoupon")
	private String hasCoupon;

	/** Non-empty shows the promotion tag and text. */
	@SerializedName(value = "promotion")
	private String promotion;

	/**
	 * Coordinates stay as text, so a missing key gives null rather than 0, and callers must parse
	 * them before any arithmetic.
	 */
	@SerializedName(value = "latitude")
	private String latitude;

	@SerializedName(value = "longitude")
	private String longitude;

	/**
	 * The only field with a setter; setDistance overwrites whatever the server sent.
	 */
	@SerializedName(value = "distance")
	private String distance;

	@SerializedName(value = "starttime")
	private String starttime;

	@SerializedName(value = "endtime")
	private String endtime;

	/** "1".."3": 一类 .. 三类. */
	@SerializedName(value = "level")
	private String level;

	@SerializedName(value = "info")
	private String info;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getShopImg() {
		return shopImg;
	}

	public String getShopScore() {
		return shopScore;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getHasGroup() {
		return hasGroup;
	}

	public String getHasCoupon() {
		return hasCoupon;
	}

	/**
	 * Putting the literal first means a null flag reads false instead of throwing; "0", "" or
	 * "true" also read false.
	 */
	public boolean hasGroup() {
		return "1".equals(hasGroup);
	}

	public boolean hasCoupon() {
		return "1".equals(hasCoupon);
	}

	/**
	 * What counts as empty is decided by StringUtils.isEmpty; getPromotion still returns the raw
	 * text, so check this first.
	 */
	public boolean hasPromotion() {
		return !StringUtils.isEmpty(promotion);
	}

	public String getPromotion() {
		return promotion;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getLevel() {
		return level;
	}

	public String getInfo() {
		return info;
	}
}
