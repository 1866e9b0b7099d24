/*
 * Keeps at most one progress dialog for the whole app, in a static field. startDialog and
 * stopDialog both hand their work to runOnMain, which runs it at once on the main thread or posts
 * it to a main-looper Handler, so dismiss and every write to the field run on that thread. Showing
 * a new dialog first dismisses any dialog already up.
 */
package com.midalin.bussiness.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的进度框：startDialog 在界面线程调用，stopDialog 可在任意线程调用
 */
public class CommonUtils {
	private static ProgressDialog dialog;
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void startDialog(final Context context, final String msg,
			final DialogInterface.OnCancelListener listener) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
				Context ctx = context;
				// 标签页里的界面借用外层TabActivity的窗口
				if (ctx instanceof Activity && ((Activity) ctx).getParent() != null) {
					ctx = ((Activity) ctx).getParent();
				}
				// A finishing Activity, or its tab host, gets no dialog; the earlier dismiss has
				// already cleared the field by this point.
				if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
					return;
				}
				try {
					dialog = new ProgressDialog(ctx);
					dialog.setMessage(msg);
					dialog.setCancelable(true);
					dialog.setOnCancelListener(listener);
					dialog.show();
				} catch (Exception e) {
					// If building or showing the dialog throws, the field is cleared so a later
					// dismiss does not act on a dialog that never appeared.
					dialog = null;
				}
			}
		});
	}

	public static void stopDialog() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private static void dismiss() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
			dialog = null;
		}
	}

	private static void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
}
