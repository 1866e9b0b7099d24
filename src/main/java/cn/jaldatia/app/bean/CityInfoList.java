/*
 * Parsed reply exposing its cities through getList, which returns the stored list itself, starting
 * from an empty ArrayList.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表, read from "citylist".
 */
@SuppressWarnings("serial")
public class CityInfoList extends Result {

	@SerializedName("citylist")
	private List<CityInfo> list = new ArrayList<CityInfo>();

	public List<CityInfo> getList() {
		return list;
	}
}
