/*
 * Wraps vouchers in a concrete ArrayList, not a List; null until setList is called.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.Voucher;
import java.util.ArrayList;

/**
 * 代金券列表
 */
public class VoucherListBean extends BaseBean {
	private ArrayList<Voucher> list;

	public ArrayList<Voucher> getList() {
		return list;
	}

	public void setList(ArrayList<Voucher> list) {
		this.list = list;
	}
}
