/*
 * One home carousel slide: image address, a type code, a goods id and a title, all Strings.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class IndexGalleryImage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String img_url;
	/**
	 * A String code kept as received; compare it with equals, and goods_id alongside it may be
	 * empty.
	 */
	private String type;
	private String goods_id;
	private String title;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
