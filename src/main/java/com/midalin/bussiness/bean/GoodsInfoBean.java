/*
 * Carries a goods detail response: detail holds one full GoodsInfo, and list holds plain
 * GoodsInfoBase items. Either may stay null, depending on which one the setter is given.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.GoodsInfo;
import com.midalin.bussiness.entity.GoodsInfoBase;
import java.util.List;

/**
 * 商品详情（活动商品时可能是商品列表）
 */
public class GoodsInfoBean extends BaseBean {
	private GoodsInfo detail;
	private List<GoodsInfoBase> list;

	public GoodsInfo getDetail() {
		return detail;
	}

	public void setDetail(GoodsInfo detail) {
		this.detail = detail;
	}

	public List<GoodsInfoBase> getList() {
		return list;
	}

	public void setList(List<GoodsInfoBase> list) {
		this.list = list;
	}
}
