// Stand-in for the Baidu location SDK's LocationClient. There is no location service or device here,
// so the client has no position until one is given through setLocation(BDLocation) (by a test or a
// run). While the client is started, a given fix goes to the registered listeners on the main thread;
// start() and requestLocation() hand the last given fix, if any, to them again.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	/** requestLocation(): the request was taken. */
	private static final int REQUEST_OK = 0;
	/** requestLocation(): the client is not started. */
	private static final int REQUEST_NOT_STARTED = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option;
	private volatile boolean started = false;
	private volatile BDLocation lastLocation;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		deliver(lastLocation);
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) {
			return REQUEST_NOT_STARTED;
		}
		deliver(lastLocation);
		return REQUEST_OK;
	}

	/** Gives the client a fix (there is no device to take one from); listeners get it while started. */
	public void setLocation(BDLocation location) {
		lastLocation = location;
		deliver(location);
	}

	private void deliver(final BDLocation location) {
		if (location == null || !started) {
			return;
		}
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mainHandler.post(r);
		}
	}
}
