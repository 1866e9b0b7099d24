/*
 * Address-list response: the BaseBean status fields plus the list of addresses.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.Address;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressBean extends BaseBean {
	private List<Address> list;

	public List<Address> getList() {
		return list;
	}

	public void setList(List<Address> list) {
		this.list = list;
	}
}
