/*
 * Home gallery reply that holds the image list in the product field. It is Serializable with a
 * fixed serialVersionUID so it can be passed between components.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.IndexGalleryImage;

import java.io.Serializable;
import java.util.List;

public class IndexGalleryImagesBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private List<IndexGalleryImage> product;

	public List<IndexGalleryImage> getProduct() {
		return product;
	}

	public void setProduct(List<IndexGalleryImage> product) {
		this.product = product;
	}

	
}
