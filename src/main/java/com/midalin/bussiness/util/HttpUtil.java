/*
 * Runs blocking HTTP requests over HttpURLConnection. requestByPost form-encodes the pairs into a
 * UTF-8 body and requestByGet sends no body. Both go through open, which sets a 20-second connect
 * and read timeout and turns caching off, and through read for the reply. Any exception is logged
 * with the URL and becomes null. read also returns null for any status other than 200, so a caller
 * sees the same null for both cases.
 */
package com.midalin.bussiness.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 同步的HTTP请求：返回响应内容，出错时返回null。只能在后台线程调用
 */
public class HttpUtil {
	private static final String TAG = "HttpUtil";
	private static final int TIMEOUT = 20000;

	public static String requestByPost(Context context, String url, List<NameValuePair> parameters) {
		try {
			StringBuilder body = new StringBuilder();
			if (parameters != null) {
				for (NameValuePair p : parameters) {
					// Pairs are joined with '&' in list order. A null value still writes its name
					// and '=', so [(a,1),(b,null)] becomes a=1&b=.
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
					if (p.getValue() != null) {
						body.append(URLEncoder.encode(p.getValue(), "UTF-8"));
					}
				}
			}
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// The body must be written and its stream closed before read asks for the response
			// code, because that call is what completes the request.
			return read(conn);
		} catch (Exception e) {
			Log.e(TAG, "POST " + url + " failed", e);
			return null;
		}
	}

	public static String requestByGet(Context context, String url) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("GET");
			return read(conn);
		} catch (Exception e) {
			Log.e(TAG, "GET " + url + " failed", e);
			return null;
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * Reads the whole body into memory 4 KB at a time and decodes it as UTF-8, whatever charset
	 * the server names. The finally block disconnects on every path, including the early null for
	 * a non-200 status.
	 */
	private static String read(HttpURLConnection conn) throws Exception {
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
