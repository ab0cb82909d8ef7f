/*
 * Holds three station ids in static fields: a general one, a start and an end. They are shared
 * across the whole process. Each is 0 until it is set, and each setter overwrites the value seen
 * by every later reader.
 */
package com.lorvevio.subway.bean;

/**
 * 
 * 描述:存储传输的station_id
 */
public class SaveTransmitStation {
	
	private static int station_id;

	/**
	 * 
	 * 描述：  返回station_id
	 * 返回值：int
	 */
	public static int getStation_id() {
		return station_id;
	}
	/**
	 * 
	 * 描述： 设置station_id
	 * 参数:id int型  
	 * 返回值：void   
	 */
	public static void setStation_id(int id) {
		station_id = id;
	}

	private static int start_station_id;
	
	public static int getStart_station_id() {
		return start_station_id;
	}
	
	public static void setStart_station_id(int id) {
		start_station_id = id;
	}
	
	private static int end_station_id;
	
	public static int getEnd_station_id() {
		return end_station_id;
	}
	
	public static void setEnd_station_id(int id) {
		end_station_id = id;
	}
}
