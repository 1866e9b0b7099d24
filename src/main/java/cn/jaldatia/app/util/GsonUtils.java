/*
 * Parses JSON text into an instance of the given class with Gson, logging the input; empty input
 * or a parse exception yields null.
 */
package cn.jaldatia.app.util;

import com.google.gson.Gson;

public class GsonUtils {
	private static final String TAG = GsonUtils.class.getSimpleName();

	public static <T> T toBean(Class<T> clz, String json) {
		TLog.log(TAG, "json :" + json);
		if (StringUtils.isEmpty(json)) {
			return null;
		}

		Gson gson = new Gson();
		T response = null;
		try {
			response = gson.fromJson(json, clz);
		} catch (Exception e) {
			TLog.log(TAG, "json转换异常:" + e.getMessage());
		}
		return response;
	}
}
