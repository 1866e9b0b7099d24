/*
 * Handler holding a context that passes every message straight to the default Handler dispatch and
 * handling, adding no behavior of its own.
 */
package cn.jaldatia.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class AppHandler extends Handler {
	private Context mContext;

	public AppHandler(Context context) {
		this.mContext = context;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
	}
}
