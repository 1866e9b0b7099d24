/*
 * Same shape as AddressBean, status fields plus an address list, kept as a separate type for the
 * default-address response.
 */
package com.midalin.bussiness.bean;

import com.midalin.bussiness.entity.Address;
import java.util.List;

/**
 * 默认地址：list的第一个
 */
public class AddressGetDefaultBean extends BaseBean {
	private List<Address> list;

	public List<Address> getList() {
		return list;
	}

	public void setList(List<Address> list) {
		this.list = list;
	}
}
