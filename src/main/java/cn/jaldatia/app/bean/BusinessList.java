/*
 * Shop page whose count comes from the server's num value rather than the list's size, so getCount
 * can exceed the rows on one page; getPageSize is fixed at 0.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop list read from "shoplist"; num is the number of matching shops.
 */
@SuppressWarnings("serial")
public class BusinessList extends Entity implements ListEntity<Business> {

	@SerializedName(value = "shoplist")
	private List<Business> list = new ArrayList<Business>();

	@SerializedName(value = "num")
	private int num;

	public int getNum() {
		return num;
	}

	@Override
	public int getPageSize() {
		return 0;
	}

	/**
	 * Returns num, not list.size(): num 57 with 10 shops in the list gives 57.
	 */
	@Override
	public int getCount() {
		return num;
	}

	@Override
	public List<Business> getList() {
		return list;
	}
}
