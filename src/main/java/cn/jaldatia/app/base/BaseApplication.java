package cn.jaldatia.app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application base: keeps the application context and the app's shared preferences
 * (first start, car count, image loading flags).
 */
public class BaseApplication extends Application {
	private static final String PREF_NAME = "creativelocker.pref";
	private static Context _context;

	@Override
	public void onCreate() {
		super.onCreate();
		_context = getApplicationContext();
	}

	public static SharedPreferences getPreferences() {
		return _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void set(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static void set(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}
}
