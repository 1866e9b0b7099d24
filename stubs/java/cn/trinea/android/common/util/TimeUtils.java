// Stand-in for the trinea common library's TimeUtils: the two date formats and the time helpers the
// app calls (getTime, getCurrentTimeInLong, getCurrentTimeInString). Written from the app's callers.
package cn.trinea.android.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

	private TimeUtils() {
	}

	/** Formats the given time in milliseconds with the given format. */
	public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
		// SimpleDateFormat is not thread-safe and the formats above are shared.
		synchronized (dateFormat) {
			return dateFormat.format(new Date(timeInMillis));
		}
	}

	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return getTime(getCurrentTimeInLong(), dateFormat);
	}
}
