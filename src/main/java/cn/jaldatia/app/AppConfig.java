/*
 * Keeps settings in a Properties file named config inside the app's private directory of the same
 * name. Every read loads the whole file again, and every write loads it, changes entries and
 * rewrites the whole file, so all callers share one store through the single instance. A read or
 * write error only prints its stack trace, and the caller gets whatever was loaded.
 */
package cn.jaldatia.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用程序配置: a Properties file in the app's private files (city, cookie, user.* keys).
 */
public class AppConfig {
	private static final String APP_CONFIG = "config";
	private static AppConfig appConfig;
	private Context mContext;

	public static AppConfig getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new AppConfig();
		}
		// Set again on every call to the application context, so the shared instance holds no
		// activity.
		appConfig.mContext = context.getApplicationContext();
		return appConfig;
	}

	private File getFile() {
		return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
	}

	public String get(String key) {
		Properties props = get();
		// A missing key, or no file yet, gives null.
		return (props != null) ? props.getProperty(key) : null;
	}

	public synchronized Properties get() {
		Properties props = new Properties();
		File file = getFile();
		if (file.exists()) {
			try (FileInputStream fis = new FileInputStream(file)) {
				props.load(fis);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return props;
	}

	private synchronized void setProps(Properties p) {
		try (FileOutputStream fos = new FileOutputStream(getFile())) {
			p.store(fos, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void set(Properties ps) {
		Properties props = get();
		// putAll overwrites keys that are already present and keeps the others.
		props.putAll(ps);
		setProps(props);
	}

	public void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		setProps(props);
	}

	public void remove(String... key) {
		Properties props = get();
		// Removing a key that is absent does nothing, but the file is still rewritten.
		for (String k : key)
			props.remove(k);
		setProps(props);
	}
}
