/*
 * Pairs one list of Comment items with a separately stored total.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.Comment;
import java.util.List;

/**
 * 商品评论列表，count为评论总数
 */
public class GoodsCommentsBean extends BaseBean {
	private List<Comment> list;
	/**
	 * Held apart from list, so it need not equal list.size(); an int, so a missing total reads as
	 * 0.
	 */
	private int count;

	public List<Comment> getList() {
		return list;
	}

	public void setList(List<Comment> list) {
		this.list = list;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
