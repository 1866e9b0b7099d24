// Stand-in for the umeng push SDK's PushAgent: the per-process agent with the debug switch and the
// custom-message handler the app sets. No push service is reached; a message handed to
// getMessageHandler() (for instance by a test) reaches the app's handler.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private boolean debugMode = false;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}
}
