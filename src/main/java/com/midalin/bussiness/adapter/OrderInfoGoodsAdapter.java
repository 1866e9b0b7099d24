/*
 * Reuses ExchangeInfoGoodsAdapter for order goods, passing 积分 as the unit so prices read like
 * 单价：100积分.
 */
package com.midalin.bussiness.adapter;

import android.content.Context;

import com.midalin.bussiness.entity.OrderGoods;

import java.util.ArrayList;

/**
 * 订单详情中的商品列表：同兑换详情的，单价以积分计
 */
public class OrderInfoGoodsAdapter extends ExchangeInfoGoodsAdapter {

	public OrderInfoGoodsAdapter(Context context, ArrayList<OrderGoods> list) {
		super(context, list, "积分");
	}
}
