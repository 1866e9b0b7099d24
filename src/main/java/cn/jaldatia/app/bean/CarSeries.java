package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 车系. groupName (the maker, e.g. 一汽-大众) heads the series in the sticky grid.
 */
@SuppressWarnings("serial")
public class CarSeries extends Entity {

	private String name;
	@SerializedName(value = "groupname")
	private String groupName;

	public String getName() {
		return name;
	}

	public String getGroupName() {
		return groupName;
	}
}
