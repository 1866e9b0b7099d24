/*
 * Order detail reply that holds the order data and the goods result. It is Serializable with a
 * fixed serialVersionUID, so it can be passed whole between screens.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.OrderInfoData;
import com.midalin.bussiness.entity.OrderInfoGoods;

import java.io.Serializable;

public class OrderInfoBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private OrderInfoData data;
	private OrderInfoGoods result;

	public OrderInfoGoods getResult() {
		return result;
	}

	public void setResult(OrderInfoGoods result) {
		this.result = result;
	}

	public OrderInfoData getData() {
		return data;
	}

	public void setData(OrderInfoData data) {
		this.data = data;
	}

}
