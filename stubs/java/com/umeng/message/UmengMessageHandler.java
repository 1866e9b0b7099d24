// Stand-in for the umeng push SDK's UmengMessageHandler: the handler class the app subclasses to
// receive custom messages; by default it does nothing with them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public UmengMessageHandler() {
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
