// Stand-in for the Baidu map SDK's SDKInitializer: initialize(Context) sets up the map SDK, which is
// not used here, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
