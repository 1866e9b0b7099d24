package cn.jaldatia.app.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cn.jaldatia.app.util.TLog;

/**
 * The car server's HTTP client: one AsyncHttpClient with a persistent cookie store (the login
 * session), and the server address from the setting car.url.
 */
public class ApiHttpClient {
	public static AsyncHttpClient client;

	public static void setHttpClient(AsyncHttpClient c) {
		client = c;
	}

	public static String getAbsoluteApiUrl(String partUrl) {
		return System.getProperty("car.url", "http://www.jaldatia.example") + partUrl;
	}

	public static void get(String partUrl, RequestParams params,
			AsyncHttpResponseHandler handler) {
		TLog.log("GET " + partUrl + "&" + params);
		client.get(getAbsoluteApiUrl(partUrl), params, handler);
	}

	public static void post(String partUrl, RequestParams params,
			AsyncHttpResponseHandler handler) {
		TLog.log("POST " + partUrl + "&" + params);
		client.post(getAbsoluteApiUrl(partUrl), params, handler);
	}

	/**
	 * Forgets the cookies this client holds in memory.
	 */
	public static void cleanCookie() {
		client.setCookieStore(null);
	}

	/**
	 * Clears the stored cookies and gives the client a fresh store.
	 */
	public static void clearUserCookies(Context context) {
		PersistentCookieStore store = new PersistentCookieStore(context);
		store.clear();
		client.setCookieStore(store);
	}
}
