/*
 * One gallery picture for a goods item, stored only as its image address.
 */
package com.midalin.bussiness.entity;

import java.io.Serializable;

/**
 * 商品相册图片
 */
public class GoodsImages implements Serializable {
	private static final long serialVersionUID = 1L;
	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
