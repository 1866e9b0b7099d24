/*
 * Coupon page parsed from JSON; getCount and getPageSize always return 0 whatever arrives, so
 * callers size it by getList().
 */
package cn.jaldatia.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表, read from "couponlist".
 */
@SuppressWarnings("serial")
public class CouponList extends Entity implements ListEntity<Coupon> {

	@SerializedName("couponlist")
	private List<Coupon> list = new ArrayList<Coupon>();

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public List<Coupon> getList() {
		return list;
	}
}
