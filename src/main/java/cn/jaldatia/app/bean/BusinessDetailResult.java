package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a shop's detail: the shop under "shopinfo" and its pictures under "imglist".
 */
@SuppressWarnings("serial")
public class BusinessDetailResult extends Result {

	@SerializedName(value = "shopinfo")
	private Business business;

	@SerializedName(value = "imglist")
	private List<ImageBean> imageList = new ArrayList<ImageBean>();

	public Business getBusiness() {
		return business;
	}

	public List<ImageBean> getImageList() {
		return imageList;
	}
}
