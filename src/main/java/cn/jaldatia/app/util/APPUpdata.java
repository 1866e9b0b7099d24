/*
 * Checks the server for a newer build and offers it. updata sends a GET to /app/version. A reply
 * whose versioncode exceeds the installed versionCode opens a dialog, and its download button
 * opens the reply's url with ACTION_VIEW.
 */
package cn.jaldatia.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.jaldatia.app.AppContext;
import cn.jaldatia.app.api.ApiHttpClient;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新: asks the server for the newest version; when it is newer than the installed one,
 * offers to download it.
 */
public class APPUpdata {

	private Context mContext;

	public APPUpdata(Context context) {
		this.mContext = context;
	}

	public void updata() {
		ApiHttpClient.get("/app/version", new RequestParams(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					// optInt gives 0 for a missing or non-number versioncode, so such a reply
					// shows no dialog when the installed code is 1 or more; e.g. 12 against an
					// installed 11 opens the dialog.
					if (json.optInt("versioncode") > AppContext.getInstance().getPackageInfo().versionCode) {
						showUpdateDialog(json.optString("versionname"), json.optString("info"), json.optString("url"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failures reach the log only while TLog.DEBUG is on.
				TLog.log("APPUpdata", "version check failed: " + error);
			}
		});
	}

	private void showUpdateDialog(String versionName, String info, final String url) {
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本 " + versionName)
				.setMessage(info)
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The view intent leaves the download to whichever app opens the url.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
