/*
 * Turns two coordinate pairs into a flat-earth distance in metres and formats distances for
 * display.
 */
package com.lorvevio.subway.utils;

/**
 * 经纬度距离计算
 */
public class MapDistance {

	private static final double EARTH_RADIUS = 6370693.5;// 地球半径(米)
	private static final double DEF_PI180 = Math.PI / 180.0;
	private static MapDistance mapDistance = null;

	public static MapDistance getInstance() {
		if (mapDistance == null) {
			mapDistance = new MapDistance();
		}
		return mapDistance;
	}

	/**
	 * 两点间的近距离(米), 参数为经度、纬度(度)
	 */
	public double getShortDistance(double lon1, double lat1, double lon2, double lat2) {
		double dLon = (lon1 - lon2) * DEF_PI180;
		double dLat = (lat1 - lat2) * DEF_PI180;
		// 东西方向的距离随纬度缩短
		double dx = EARTH_RADIUS * Math.cos(lat1 * DEF_PI180) * dLon;
		double dy = EARTH_RADIUS * dLat;
		// The area is treated as flat, which suits short distances; at the equator 0.01 degree of
		// longitude gives 6370693.5 × 0.01 × π/180 ≈ 1112 m.
		return Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * 距离显示: 1000米以内显示米, 以上显示公里(一位小数)
	 */
	public static String trans(int distance) {
		// For example, 999 gives "999米" and 1500 gives "1.5公里".
		if (distance < 1000) {
			return distance + "米";
		}
		return String.format("%.1f公里", distance / 1000.0);
	}
}
