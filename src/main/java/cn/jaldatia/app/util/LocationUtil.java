/*
 * Reads the last known network-provider fix from LocationManager and returns it as text:
 * "longitude,latitude", latitude alone or longitude alone, each falling back to zero when no fix
 * is cached. GetDistance gives the great-circle distance between two points, the string overload
 * parsing its arguments and delegating to the double overload.
 */
package cn.jaldatia.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {

	public static String getLocation(Context context) {
		String location;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		Location lastKnown = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lastKnown != null) {
			// 得到经纬度
			double latitude = lastKnown.getLatitude();// 纬度
			double longitude = lastKnown.getLongitude();// 经度
			// Longitude comes first: latitude 30.5, longitude 114.3 gives "114.3,30.5".
			location = longitude + "," + latitude;
		} else {
			// Integer zeros, so the fallback reads "0,0" rather than "0.0,0.0".
			location = 0 + "," + 0;
		}
		return location;
	}
	public static String getLatitude(Context context) {
		String location;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		Location lastKnown = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lastKnown != null) {
			// 得到纬度
			double latitude = lastKnown.getLatitude();// 纬度
			location = latitude + "";
		} else {
			location = 0+"";
		}
		return location;
	}
	public static String getLongitude(Context context) {
		String location;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		Location lastKnown = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lastKnown != null) {
			// 得到经度
			double longitude = lastKnown.getLongitude();// 经度
			location = longitude + "";
		} else {
			location = 0+"";
		}
		return location;
	}

	/**
	 * Equatorial earth radius in kilometres, so distances come out in kilometres.
	 */
	private static double EARTH_RADIUS = 6378.137;

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	public static double GetDistance(String lat1, String lng1, String lat2,
			String lng2) {
		double la1=0;
		double ln1=0;  
		double la2=0;
		double ln2=0;
		// Any empty argument gives 0; a non-numeric one throws NumberFormatException from
		// parseDouble.
		if (StringUtils.isEmpty(lat1)||StringUtils.isEmpty(lng1)||StringUtils.isEmpty(lat2)||StringUtils.isEmpty(lng2)) {
			return 0;
		}
		la1=Double.parseDouble(lat1);
		ln1=Double.parseDouble(lng1);
		la2=Double.parseDouble(lat2);
		ln2=Double.parseDouble(lng2);
		
		return GetDistance(la1, ln1, la2, ln2);
	}

	/**
	 * 计算地球上任意两点(经纬度)距离
	 * 
	 * @param lat1
	 *            第一点的纬度
	 * @param lng1
	 *            第一点的经度
	 * @param lat2
	 *            第二点的纬度
	 * @param lng2
	 *            第二点的经度
	 * @return 返回距离 单位：公里（取整）
	 */
	public static double GetDistance(double lat1, double lng1, double lat2,
			double lng2) {
	
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);

		// Haversine formula: the central angle between the points in radians, from the latitude
		// and longitude differences.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Long division by the int 10000 drops the fraction: 12.34567 km rounds to 123457, divides
		// to 12, and returns 12.0.
		s = Math.round(s * 10000d) / 10000;

		return s;
	}

}
