// Stand-in for kjframe's BitmapConfig: only the static CACHEPATH field the app assigns (the disk cache
// directory name). The KJBitmap stand-in loads through Universal Image Loader, whose own cache is used.
package org.kymjs.kjframe.bitmap;

public class BitmapConfig {

	/** Set by the app at start-up; not read by the stand-ins. */
	public static String CACHEPATH;
}
