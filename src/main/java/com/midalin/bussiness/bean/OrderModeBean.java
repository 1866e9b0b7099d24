/*
 * Wraps the delivery options as OrderMode entries; null until setList is called.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.OrderMode;
import java.util.List;

/**
 * 配送方式列表
 */
public class OrderModeBean extends BaseBean {
	private List<OrderMode> list;

	public List<OrderMode> getList() {
		return list;
	}

	public void setList(List<OrderMode> list) {
		this.list = list;
	}
}
