/*
 * One goods review: id, author name, text, star rating and time, each kept as a String.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 商品评论：comment_rank为1到5星
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String comment_id;
	private String user_name;
	private String content;
	/**
	 * The rating is text; parse it to an int before using it as a star count, and expect a parse
	 * failure on empty input.
	 */
	private String comment_rank;
	/**
	 * Time stays as text in whatever format the response sent; nothing here parses it.
	 */
	private String add_time;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getComment_rank() {
		return comment_rank;
	}

	public void setComment_rank(String comment_rank) {
		this.comment_rank = comment_rank;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
