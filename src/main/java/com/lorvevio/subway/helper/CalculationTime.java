/*
 * Turns stored clock strings into minutes since midnight to give travel times between stations and
 * to test whether a time falls in the coming hour. Start times are read through MyDataBaseUtil,
 * parsed by one of the two split helpers, and the absolute difference is returned as text.
 */
package com.lorvevio.subway.helper;

import android.content.Context;
import android.util.Log;

import com.lorvevio.subway.database.MyDataBaseUtil;

import java.util.Calendar;

public class CalculationTime {
	/**
	 * Takes the start_time of the first row that getStartEndDataForDate(location, 1, 1) returns
	 * for each location. "06:30" and "06:45" give 390 and 405, so the result is "15". An empty
	 * result list throws IndexOutOfBoundsException.
	 */
	public static String getSubtractionTimeValue(int fristLocation,int secondeLocation,Context context){
		int fristTime = getTimesForSplit(MyDataBaseUtil.getInstance(context).getStartEndDataForDate(fristLocation, 1, 1).get(0).getStart_time());
		int sencondeTime = getTimesForSplit(MyDataBaseUtil.getInstance(context).getStartEndDataForDate(secondeLocation, 1, 1).get(0).getStart_time());
		return String.valueOf(Math.abs(fristTime-sencondeTime));
	}
	/**
	 * Parses "HH:MM" into minutes, so "09:05" gives 545. Any field after the minutes is ignored.
	 * Input with no colon throws ArrayIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	private static int getTimesForSplit(String value){
		Log.e("------", value);
		String[] time_content = value.split("\\:");
		return Integer.valueOf(time_content[0])*60+Integer.valueOf(time_content[1]);
	}
	public static boolean getNetHourValue(String time){
		boolean TRUEORFALSE=false;
		
		Calendar c = Calendar.getInstance();
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);
		 

		// The window is built from the device's local clock, in minutes since midnight.
		int startTime =hour*60+minute;
		 //获取开始的时间
		int endTime = startTime+60;
		 //获取结束的时间
		 
		 int dataTime = getTimesForSplit(time);
			
		 // True when time falls in the next hour, both ends included. At 08:15 the window is 495
		 // to 555, so "09:00" (540) is true. At 23:30 it runs past midnight, so "00:10" is true.
		 TRUEORFALSE=(dataTime>=startTime)&(dataTime<=endTime) | (dataTime+1440<=endTime);
		
		return TRUEORFALSE;
		
	}
	/**
	 * 计算两站之间的时间差（分钟），秒数超过30进一分钟
	 */
	public static String getSubtractionTimeValues(String fristLocation,String secondeLocation,Context context){
		// Both times come from getVTime and must be "HH:MM:SS".
		int fristTime = getTimesForSplits(MyDataBaseUtil.getInstance(context).getVTime(fristLocation));
		int sencondeTime = getTimesForSplits(MyDataBaseUtil.getInstance(context).getVTime(secondeLocation));
		return String.valueOf(Math.abs(fristTime-sencondeTime));
	}
	/**
	 * Rounds up only when the seconds are above 30: "07:12:31" gives 433 minutes, while "07:12:30"
	 * stays at 432.
	 */
	private static int getTimesForSplits(String value){
		Log.e("------", value);
		String[] time_content = value.split("\\:");
		int time=0;
		if(Integer.valueOf(time_content[2])>30){
			time=1;
		}else{
			time=0;
		}
		return Integer.valueOf(time_content[0])*60+Integer.valueOf(time_content[1])+time;
	}
}
