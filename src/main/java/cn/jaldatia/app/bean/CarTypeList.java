package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表 of one series, read from "typelist". The list is non-null by default.
 */
@SuppressWarnings("serial")
public class CarTypeList extends Entity implements ListEntity<CarType> {

	@SerializedName(value = "typelist")
	private List<CarType> list = new ArrayList<CarType>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public List<CarType> getList() {
		return list;
	}
}
