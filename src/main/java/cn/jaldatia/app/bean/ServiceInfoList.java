/*
 * Service page whose count and pageSize are read from JSON keys matching their field names; a
 * missing key leaves either at 0.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Service list read from "servicelist".
 */
@SuppressWarnings("serial")
public class ServiceInfoList extends Entity implements ListEntity<ServiceInfo> {

	@SerializedName(value = "servicelist")
	private List<ServiceInfo> list = new ArrayList<ServiceInfo>();

	/**
	 * Total reported by the server, independent of how many services this page's list holds.
	 */
	private int count;

	private int pageSize;

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public List<ServiceInfo> getList() {
		return list;
	}
}
