/*
 * Returns a TextView's maximum line count: getMaxLines from Jelly Bean on, and below that the
 * private mMaximum and mMaxMode fields read by reflection.
 */
package cn.jaldatia.app.util;

import android.os.Build;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TextViewHelper {

	public static int getMaxLines(TextView tv) {
		int maxLines = 0;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			Field mMaxMode = null;
			Field mMaximum = null;
			try {
				// getDeclaredField looks only at the runtime class, so for a TextView subclass
				// these fields are not found and the result stays 0.
				mMaximum = tv.getClass().getDeclaredField("mMaximum");
				mMaxMode = tv.getClass().getDeclaredField("mMaxMode");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

			if (mMaximum != null && mMaxMode != null) {
				mMaximum.setAccessible(true);
				mMaxMode.setAccessible(true);

				try {
					maxLines = mMaximum.getInt(tv);
					int mode = mMaxMode.getInt(tv);
					// Only mode 1 returns the stored maximum; any other mode gives -1.
					if (mode != 1)
					{
						maxLines = -1;
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					maxLines = 0;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					maxLines = 0;
				}
			}
		} else {
			maxLines = tv.getMaxLines();
		}

		return maxLines;
	}

}
