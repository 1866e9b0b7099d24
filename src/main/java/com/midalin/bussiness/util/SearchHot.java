/*
 * Keeps hot search words as one '#'-joined string under the key "search_hot" in the private
 * "hotData" preferences. The setter appends words to this string and the getter splits it back
 * into an array.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchHot {
	private static final String search_hot = "search_hot";
	// 从本地读取保存的 热门搜索数据
	public static String[] getSearch_hot(Context context) {
		String strs = getSharedPreferences(context).getString(search_hot,null);
		String[] hotWords = null;
		// Returns null, not an empty array, if nothing was saved; stored "a#b" yields {"a","b"}.
		if(strs != null){
			hotWords = strs.split("#");
		}
		return hotWords;
	}

	// 将热门搜索缓存到 本地
	public static void setSearch_hot(Context context, String search_hot_s) {
		String strs = getSharedPreferences(context).getString(search_hot,null);
		if(strs == null){
			getSharedPreferences(context).edit().putString(search_hot, search_hot_s).commit();
		}else{
			getSharedPreferences(context).edit().putString(search_hot, strs+"#"+search_hot_s).commit();
			
		}
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("hotData", Context.MODE_PRIVATE);
	}

}
