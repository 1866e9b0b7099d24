package cn.jaldatia.app.util;

import android.util.Log;

/**
 * Debug log that prints only while DEBUG is on.
 */
public class TLog {
	public static final String LOG_TAG = "jaldatia";
	public static boolean DEBUG = false;

	public static void log(String msg) {
		log(LOG_TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (DEBUG)
			Log.i(tag, msg);
	}
}
