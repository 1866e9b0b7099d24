// Stand-in for the Juhe data SDK's JuheSDKInitializer: initialize(Context) needs nothing set up here,
// since JuheData sends each request by itself, so it does nothing.
package com.thinkland.sdk.android;

import android.content.Context;

public class JuheSDKInitializer {

	private JuheSDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
