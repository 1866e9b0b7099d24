/*
 * Wraps a response's list of exchange records; list stays null until setList is called.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.ExchangeList;
import java.util.List;

/**
 * 兑换记录列表
 */
public class ExchangeListBean extends BaseBean {
	private List<ExchangeList> list;

	public List<ExchangeList> getList() {
		return list;
	}

	public void setList(List<ExchangeList> list) {
		this.list = list;
	}
}
