/*
 * Goods detail that adds tags, a comment count, recent comments, a gallery and detail images to
 * the list fields of GoodsInfoBase. Inherited fields come from the superclass, whose
 * serialVersionUID applies to them.
 */
package com.midalin.bussiness.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：标签（逗号分隔）、评论数、最新评论、相册、图文详情图片
 */
public class GoodsInfo extends GoodsInfoBase {
	/**
	 * Comma-joined text; split it on "," to get the tags, so "a,b" gives two tags.
	 */
	private String label_name;
	/**
	 * Stored apart from comment, so it need not equal comment.size(); missing reads as 0.
	 */
	private int comment_count;
	private List<Comment> comment;
	private List<GoodsImages> goods_gallery;
	/**
	 * Detail images as plain Strings, unlike goods_gallery, which wraps each image in GoodsImages.
	 */
	private ArrayList<String> art_img;

	public String getLabel_name() {
		return label_name;
	}

	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public List<Comment> getComment() {
		return comment;
	}

	public void setComment(List<Comment> comment) {
		this.comment = comment;
	}

	public List<GoodsImages> getGoods_gallery() {
		return goods_gallery;
	}

	public void setGoods_gallery(List<GoodsImages> goods_gallery) {
		this.goods_gallery = goods_gallery;
	}

	public ArrayList<String> getArt_img() {
		return art_img;
	}

	public void setArt_img(ArrayList<String> art_img) {
		this.art_img = art_img;
	}
}
