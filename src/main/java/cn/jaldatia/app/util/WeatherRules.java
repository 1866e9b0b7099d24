/*
 * Maps two-digit weather codes to a Chinese description and a drawable resource, covering codes 00
 * to 31 and 53. getIconFromId scans the constants in declaration order and returns the drawable of
 * the first whose code matches, or 0 when none does.
 */
package cn.jaldatia.app.util;

import cn.jaldatia.app.R;

public enum WeatherRules {

	WEARULES00("00", "晴", R.drawable.weather_00), WEARULES01("01", "多云",
			R.drawable.weather_01), WEARULES02("02", "阴", R.drawable.weather_02), WEARULES03(
			"03", "阵雨", R.drawable.weather_03), WEARULES04("04", "雷阵雨",
			R.drawable.weather_04), WEARULES05("05", "雷阵雨伴有冰雹",
			R.drawable.weather_05), WEARULES06("06", "雨夹雪",
			R.drawable.weather_06), WEARULES07("07", "小雨",
			R.drawable.weather_07), WEARULES08("08", "中雨",
			R.drawable.weather_08), WEARULES09("09", "大雨",
			R.drawable.weather_09), WEARULES10("10", "暴雨",
			R.drawable.weather_10), WEARULES11("11", "大暴雨",
			R.drawable.weather_11), WEARULES12("12", "特大暴雨",
			R.drawable.weather_12), WEARULES13("13", "阵雪",
			R.drawable.weather_13), WEARULES14("14", "小雪",
			R.drawable.weather_14), WEARULES15("15", "中雪",
			R.drawable.weather_15), WEARULES16("16", "大雪",
			R.drawable.weather_16), WEARULES17("17", "暴雪",
			R.drawable.weather_17), WEARULES18("18", "雾",
			R.drawable.weather_18), WEARULES19("19", "冻雨",
			R.drawable.weather_19), WEARULES20("20", "沙尘暴",
			R.drawable.weather_20), WEARULES21("21", "小雨-中雨",
			R.drawable.weather_21), WEARULES22("22", "中雨-大雨",
			R.drawable.weather_22), WEARULES23("23", "大雨-暴雨",
			R.drawable.weather_23), WEARULES24("24", "暴雨-大暴雨",
			R.drawable.weather_24), WEARULES25("25", "大暴雨-特大暴雨",
			R.drawable.weather_25), WEARULES26("26", "小雪-中雪",
			R.drawable.weather_26), WEARULES27("27", "中雪-大雪",
			R.drawable.weather_27), WEARULES28("28", "大雪-暴雪",
			R.drawable.weather_28), WEARULES29("29", "浮尘",
			R.drawable.weather_29), WEARULES30("30", "扬沙",
			R.drawable.weather_30), WEARULES31("31", "强沙尘暴",
			R.drawable.weather_31), WEARULES53("53", "霾",
			R.drawable.weather_53);

	private String weather;

	private String id;

	private int resId;

	/**
	 * Arguments are code, description, drawable, in that order.
	 */
	WeatherRules(String id, String weather, int resId) {
		this.weather = weather;
		this.id = id;
		this.resId = resId;
	}

	public String getWeather() {
		return weather;
	}

	/**
	 * Setters change the single shared constant, so a change is seen by every later lookup,
	 * including getIconFromId.
	 */
	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getId() {
		return id;
	}

	/**
	 * Changing a code through setId changes which id getIconFromId matches.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
	public static int getIconFromId(String id) {
		int iconId = 0;
		for (WeatherRules data : WeatherRules.values()) {
			// Matching is exact string equality: "1" does not find "01", and a null id matches
			// nothing.
			if (data.getId().equals(id)) {
				iconId = data.getResId();
				break;
			}
		}
		// For example "53" gives weather_53 and "32" gives 0.
		return iconId;
	}
}
