/*
 * Brand list whose count is always the current list's size and whose page size is fixed at 0;
 * setList swaps in a different list.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车品牌列表, read from "brandlist". The list is non-null by default.
 */
@SuppressWarnings("serial")
public class CarBrandList extends Entity implements ListEntity<CarBrand> {

	@SerializedName(value = "brandlist")
	private List<CarBrand> list = new ArrayList<CarBrand>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		// Follows whatever list setList installed, so setList must not be given null or this call
		// throws.
		return list.size();
	}

	@Override
	public List<CarBrand> getList() {
		return list;
	}

	public void setList(List<CarBrand> list) {
		this.list = list;
	}
}
