/*
 * Goods category reply that holds the list of categories under the field name category.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.GoodsFenleiList;

import java.util.List;

public class GoodsFenleiBean extends BaseBean {
	private List<GoodsFenleiList> category;

	public List<GoodsFenleiList> getCategory() {
		return category;
	}

	public void setCategory(List<GoodsFenleiList> category) {
		this.category = category;
	}
	
}
