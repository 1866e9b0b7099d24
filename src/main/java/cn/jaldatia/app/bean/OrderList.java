/*
 * Order page parsed from JSON; both size methods always return 0 regardless of the data, so only
 * getList().size() reflects what arrived.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list read from "orderlist".
 */
@SuppressWarnings("serial")
public class OrderList extends Entity implements ListEntity<Order> {

	@SerializedName(value = "orderlist")
	private List<Order> list = new ArrayList<Order>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public List<Order> getList() {
		return list;
	}
}
