/*
 * Read-only JSON holder for one promotion: its name, image and description text, each mapped from
 * the key of the same name.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 活动: a promotion shops take part in.
 */
@SuppressWarnings("serial")
public class ActivityInfo extends Entity {

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "img")
	private String img;

	@SerializedName(value = "info")
	private String info;

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getInfo() {
		return info;
	}
}
