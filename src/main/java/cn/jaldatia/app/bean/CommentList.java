/*
 * Review page parsed from JSON; getCount and getPageSize both always return 0, so only
 * getList().size() reflects what arrived.
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Review list read from "commentlist".
 */
@SuppressWarnings("serial")
public class CommentList extends Entity implements ListEntity<Comment> {

	@SerializedName(value = "commentlist")
	private List<Comment> list = new ArrayList<Comment>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public List<Comment> getList() {
		return list;
	}
}
