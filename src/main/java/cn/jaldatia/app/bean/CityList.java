/*
 * Groups the cities of one province for violation lookup; each City carries its own engine and
 * frame number rules, and the list starts empty.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询省份 and its cities ("citys").
 */
@SuppressWarnings("serial")
public class CityList extends Base {

	private String province;
	@SerializedName("citys")
	private List<City> list = new ArrayList<City>();

	public String getProvince() {
		return province;
	}

	public List<City> getList() {
		return list;
	}
}
