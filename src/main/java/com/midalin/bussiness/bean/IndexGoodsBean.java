/*
 * Wraps one home-page list of GoodsInfoBase items; the same shape serves each of the listed
 * sections.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.GoodsInfoBase;
import java.util.List;

/**
 * 首页推荐/新品/热卖/促销商品列表
 */
public class IndexGoodsBean extends BaseBean {
	private List<GoodsInfoBase> list;

	public List<GoodsInfoBase> getList() {
		return list;
	}

	public void setList(List<GoodsInfoBase> list) {
		this.list = list;
	}
}
