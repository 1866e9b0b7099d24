// Stand-in for the umeng push SDK's UmengRegistrar: the device token for push. The device is never
// registered with umeng here, so the token is "" (as before registration).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	private UmengRegistrar() {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}
}
