/*
 * Logs each HTTP reply under the tag http: status and body text on success, status and error on
 * failure. Subclasses call super first and then parse.
 */
package cn.jaldatia.app.base;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import cn.jaldatia.app.util.TLog;

/**
 * Response handler base: logs the reply; subclasses parse it after calling super.
 */
public class BaseAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The body is decoded with the platform default charset; a null body logs as empty.
		TLog.log("http", statusCode + " " + (responseBody == null ? "" : new String(responseBody)));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		TLog.log("http", "failure " + statusCode + " " + error);
	}
}
