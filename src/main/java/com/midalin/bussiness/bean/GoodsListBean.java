/*
 * Goods list reply that wraps one GoodsList in the product field.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.GoodsList;

public class GoodsListBean extends BaseBean {
	private GoodsList product;

	public GoodsList getProduct() {
		return product;
	}

	public void setProduct(GoodsList product) {
		this.product = product;
	}

}
