/*
 * Holds one review as JSON delivers it; every value, score and timestamp included, stays text, so
 * callers convert them before comparing or formatting.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 评价: one review of a shop.
 */
@SuppressWarnings("serial")
public class Comment extends Entity {

	/**
	 * The JSON keys are all lower case while the Java names are camel case, hence the annotations.
	 */
	@SerializedName(value = "username")
	private String userName;

	@SerializedName(value = "userphoto")
	private String userPhoto;

	/** Numeric text, e.g. "4". */
	@SerializedName(value = "userscore")
	private String userScore;

	@SerializedName(value = "content")
	private String content;

	/** Epoch seconds. */
	@SerializedName(value = "createtime")
	private String createTime;

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserScore() {
		return userScore;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Raw seconds as text; multiply by 1000 for Java millisecond APIs, e.g. "1000" becomes
	 * 1000000.
	 */
	public String getCreateTime() {
		return createTime;
	}
}
