/*
 * The list field starts as an empty ArrayList, and getList returns that field itself, not a copy.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表, read from "adlist".
 */
@SuppressWarnings("serial")
public class ADList extends Result {

	@SerializedName("adlist")
	private List<AD> list = new ArrayList<AD>();

	public List<AD> getList() {
		return list;
	}
}
