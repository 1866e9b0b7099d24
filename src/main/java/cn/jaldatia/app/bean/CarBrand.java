package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 汽车品牌. sortLetters is not sent by the server: the brand picker fills it with the pinyin
 * initial of the name ("#" when it is no letter).
 */
@SuppressWarnings("serial")
public class CarBrand extends Entity {

	private String name;
	@SerializedName(value = "brandimg")
	private String brandImg;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
