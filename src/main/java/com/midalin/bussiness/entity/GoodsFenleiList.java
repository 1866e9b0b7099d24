/*
 * Extends GoodsFenlei with a chlid list of further GoodsFenlei entries, so one object carries its
 * own children.
 */
package com.midalin.bussiness.entity;

import java.util.List;

public class GoodsFenleiList extends GoodsFenlei {
	private List<GoodsFenlei> chlid;

	public List<GoodsFenlei> getChlid() {
		return chlid;
	}

	public void setChlid(List<GoodsFenlei> chlid) {
		this.chlid = chlid;
	}
}
