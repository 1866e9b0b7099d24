/*
 * Shared helpers for the shop screens: a login check based on the stored user id, opening the
 * login screen, opening the dialer with the service number, and turning order status codes into a
 * Chinese label.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.midalin.bussiness.activity.LoginActivity;

import org.apache.commons.lang.StringUtils;

/**
 * 商城公用：登录判断、客服电话、订单状态名称
 */
public class BussinessTools {
	/** 客服电话 */
	public static final String SERVICE_PHONE = "4000000000";

	/** 没有用户id即未登录（从车主端进入时只有用户id，没有oauth） */
	public static boolean isNotLogin(Context context) {
		// isBlank is true for null, empty and whitespace-only values, so any of these counts as
		// not logged in.
		return StringUtils.isBlank(ShareUtil.getUser_id(context));
	}

	public static void gotoLoginPage(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void callServicePhone(Context context) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
		context.startActivity(intent);
	}

	/**
	 * 订单状态：order_status 0未确认 1已确认 2已取消；pay_status 0未付款 2已付款；
	 * shipping_status 0未发货 1已发货 2已收货
	 */
	public static String getOrderStatusName(String order_status, String shipping_status,
			String pay_status, String service_status, String pay_id, String pay_name) {
		// Checks run in order, so the first matching code wins: order_status "1", pay_status "0"
		// and shipping_status "1" gives 待支付, because the payment check comes before the shipping
		// checks.
		if ("2".equals(order_status)) {
			return "已取消";
		}
		if ("0".equals(order_status)) {
			return "待确认";
		}
		if ("0".equals(pay_status)) {
			return "待支付";
		}
		if ("1".equals(shipping_status)) {
			return "待收货";
		}
		if ("2".equals(shipping_status)) {
			return "已完成";
		}
		// Reached when confirmed, not unpaid, and shipping is neither "1" nor "2"; all-null inputs
		// match no equals test and also land here.
		return "待发货";
	}
}
