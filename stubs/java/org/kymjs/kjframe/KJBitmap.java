// Stand-in for kjframe's KJBitmap: display(View, url) and displayWithErrorBitmap(View, url, errorResId),
// handing the work to Universal Image Loader, which AppContext sets up at start (asynchronous load,
// memory and disk cache, stale results dropped when an ImageView is rebound). Null or empty URLs are
// ignored. Written from the app's callers.
package org.kymjs.kjframe;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KJBitmap {

	private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	public KJBitmap() {
	}

	public void display(View imageView, String imageUrl) {
		show(imageView, imageUrl, DEFAULT_OPTIONS);
	}

	public void displayWithErrorBitmap(View imageView, String imageUrl, int errorResId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(DEFAULT_OPTIONS)
				.showImageOnFail(errorResId)
				.build();
		show(imageView, imageUrl, options);
	}

	private static void show(View view, String imageUrl, DisplayImageOptions options) {
		if (!(view instanceof ImageView)) {
			return;
		}
		ImageView imageView = (ImageView) view;
		ImageLoader loader = ImageLoader.getInstance();
		if (TextUtils.isEmpty(imageUrl)) {
			// Nothing to load; a load still running for this view's previous URL must not land.
			loader.cancelDisplayTask(imageView);
			return;
		}
		loader.displayImage(imageUrl, imageView, options);
	}
}
