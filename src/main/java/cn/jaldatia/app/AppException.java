/*
 * Logs any uncaught exception under the tag AppException and then passes it to the handler that
 * was the default when the instance was created, so the usual crash handling still runs.
 */
package cn.jaldatia.app;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理: logs an uncaught exception and hands it on to the previous handler.
 */
public class AppException implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	private AppException() {
		// Captured at construction, so this chains only to a handler installed before it; null
		// means it only logs.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static Thread.UncaughtExceptionHandler getAppExceptionHandler(Context context) {
		return new AppException();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppException", "uncaught exception", ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
