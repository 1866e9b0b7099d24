/*
 * Maps one "img" value from a shop's picture list; the id comes from Entity.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a shop.
 */
@SuppressWarnings("serial")
public class ImageBean extends Entity {

	@SerializedName(value = "img")
	private String img;

	public String getImg() {
		return img;
	}
}
