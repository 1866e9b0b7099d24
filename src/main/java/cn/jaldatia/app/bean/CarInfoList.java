package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车列表: the user's cars from "carlist". The list is non-null by default.
 */
@SuppressWarnings("serial")
public class CarInfoList extends Entity implements ListEntity<CarInfo> {

	@SerializedName(value = "carlist")
	private List<CarInfo> list = new ArrayList<CarInfo>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public List<CarInfo> getList() {
		return list;
	}

	public void setList(List<CarInfo> list) {
		this.list = list;
	}
}
