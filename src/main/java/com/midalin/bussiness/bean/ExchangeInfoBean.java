/*
 * Points-exchange detail reply that holds the exchange data and the goods result. It is
 * Serializable so it can be passed inside an Intent or Bundle, with a fixed serialVersionUID.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.ExchangeInfoData;
import com.midalin.bussiness.entity.ExchangeInfoGoods;

import java.io.Serializable;

//积分兑换详情
public class ExchangeInfoBean  extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private ExchangeInfoData data;
	private ExchangeInfoGoods result;

	public ExchangeInfoGoods getResult() {
		return result;
	}

	public void setResult(ExchangeInfoGoods result) {
		this.result = result;
	}

	public ExchangeInfoData getData() {
		return data;
	}

	public void setData(ExchangeInfoData data) {
		this.data = data;
	}
	
	
}
