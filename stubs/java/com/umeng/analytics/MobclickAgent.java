// Stand-in for the umeng analytics SDK's MobclickAgent: the session and page calls the app makes.
// They only report usage statistics to umeng's service, so here they do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}
}
