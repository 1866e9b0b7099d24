/*
 * Stores the shop user's session and profile as strings in one private SharedPreferences file,
 * each field under its own key, through the shared get and set helpers. A key that was never
 * written reads back as an empty string, never null, so callers test for "". Each write goes
 * through commit, which writes the file on the calling thread before it returns.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 商城的本地存储：用户id、oauth、登录名、手机号、积分、等级
 */
public class ShareUtil {
	/**
	 * Name of the preferences file; renaming it leaves every value stored under the old name
	 * unreachable.
	 */
	private static final String FILE = "bussiness_user";
	private static final String USER_ID = "user_id";
	private static final String OAUTH = "oauth";
	private static final String LOGIN_NAME = "login_name";
	private static final String LOGIN_PASSWORD = "login_password";
	private static final String MOBILE = "mobile";
	private static final String USER_POINTS = "user_points";
	private static final String RANK = "rank";

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key) {
		return getSharedPreferences(context).getString(key, "");
	}

	private static void set(Context context, String key, String value) {
		getSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static String getUser_id(Context context) {
		return get(context, USER_ID);
	}

	/**
	 * With SharedPreferences, putString with a null value removes the key, so setUser_id(ctx,
	 * null) makes getUser_id return "" again; the other setters behave the same way.
	 */
	public static void setUser_id(Context context, String user_id) {
		set(context, USER_ID, user_id);
	}

	public static String getOauth(Context context) {
		return get(context, OAUTH);
	}

	public static void setOauth(Context context, String oauth) {
		set(context, OAUTH, oauth);
	}

	public static String getLoginName(Context context) {
		return get(context, LOGIN_NAME);
	}

	public static void setLoginName(Context context, String loginName) {
		set(context, LOGIN_NAME, loginName);
	}

	public static String getLoginPassword(Context context) {
		return get(context, LOGIN_PASSWORD);
	}

	public static void setLoginPassword(Context context, String password) {
		set(context, LOGIN_PASSWORD, password);
	}

	public static String getMobile(Context context) {
		return get(context, MOBILE);
	}

	public static void setMobile(Context context, String mobile) {
		set(context, MOBILE, mobile);
	}

	public static String getUserPoints(Context context) {
		return get(context, USER_POINTS);
	}

	public static void setUserPoints(Context context, String points) {
		set(context, USER_POINTS, points);
	}

	public static void setRank(Context context, String rank) {
		set(context, RANK, rank);
	}
}
