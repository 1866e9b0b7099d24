/*
 * Turns ten-digit second timestamps into text: a formatted date, a formatted absolute difference,
 * or whole days from now.
 */
package cn.jaldatia.app.util;

import cn.trinea.android.common.util.TimeUtils;

import java.text.SimpleDateFormat;

public class DateTimeUtils {
	public static String getDate(SimpleDateFormat sdf, String property) {
		String dateString = "";
		if (!StringUtils.isEmpty(property)) {
			// Only ten-character values are treated as seconds; anything else returns the empty
			// string, and a non-numeric ten-character value is returned as is.
			if (property.length() == 10) {
				try {
					dateString = TimeUtils.getTime(
							Long.parseLong(property) * 1000, sdf);
				} catch (NumberFormatException e) {
					dateString = property;
				}
			}
		}
		return dateString;
	}

	public static String getDateABS(SimpleDateFormat sdf, String property,
			String dt) {
		if (StringUtils.isEmpty(property) || StringUtils.isEmpty(dt)) {
			return "@#$%";
		}
		String dateString = "";
		if (property.length() == 10) {
			dateString = TimeUtils.getTime(
					Math.abs((Long.parseLong(property) - Long.parseLong(dt)) * 1000),
					sdf);
		} else {
			dateString = "@#$%";
		}
		return dateString;
	}

	/** 返回与当前时间相差的天数 */
	public static String getDateABS(String property) {
		// A non-numeric value throws NumberFormatException here before the length check.
		if (StringUtils.isEmpty(property)||Long.parseLong(property)<=0) {
			return "0";
		}
		String dateString = "";
		if (property.length() == 10) {
			// Whole days, truncated: a timestamp 2.5 days ahead gives 2.
			dateString = Math.abs(Long.parseLong(property) * 1000
					-TimeUtils.getCurrentTimeInLong())/86400000L+"";
		} else {
			dateString = "@#$%";
		}
		return dateString;
	}

}
