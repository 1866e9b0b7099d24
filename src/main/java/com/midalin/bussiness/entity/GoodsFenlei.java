/*
 * One goods category: an id and a display name, both Strings.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 商品分类
 */
public class GoodsFenlei implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text; compare with equals, not ==, when matching a selected category.
	 */
	private String cat_id;
	private String cat_name;

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
}
