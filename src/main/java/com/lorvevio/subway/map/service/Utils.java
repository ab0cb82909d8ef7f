/*
 * Shared map constants: coordinate type name strings and a public, mutable array of float weights.
 */
package com.lorvevio.subway.map.service;

//所有常量

public class Utils {

	//坐标类型
	public static final String CoorType_GCJ02 = "gcj02";
	public static final String CoorType_BD09MC = "bd09";
	public static final String CoorType_BD09LL = "bd09ll";
	
	public static float[] EARTH_WEIGHT = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};	
}
