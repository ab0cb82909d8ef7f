/*
 * Builds the server endpoint URLs. Each getter appends an API method name to APP_HOST, so
 * getStation() returns HOST followed by "index.php?c=api&m=station".
 */
package com.lorvevio.subway.helper;

public class AppConfig {
	
	/**
	 * The value can be overridden with the system property "subway.host" before this class loads.
	 * It must end with a slash because APP_HOST adds the script name straight after it.
	 */
	public static final String HOST = System.getProperty("subway.host", "http://203.0.113.10:9190/");
	public static final String APP_HOST = HOST + "index.php?c=api&m=";
	
	public static int GET_CLASS_REQUEST = 1;
	
	// 站点信息
	public static String getStation()
	{
		return APP_HOST + "station";
	}
	
	// 发送反馈建议
	public static String FeedBack()
	{
		return APP_HOST + "feedBack";
	}
	
	// 关于我们
	public static String AboutUs()
	{
		return APP_HOST + "aboutUs";
	}
	
	// 安全须知
	public static String SafetySigns()
	{
		return APP_HOST + "safety";
	}
	
	// 版本更新
	public static String updateaVersion()
	{
		return APP_HOST + "version";
	}
	
	// 启动广告
	public static String Start()
	{
		return APP_HOST + "ad";
	}
	
	// 获取轻轨图地址
	public static String indexMap()
	{
		return APP_HOST + "indexMap";
	}
	
	// 上传首页图控件的坐标值
	public static String uploadIndexMap()
	{
		return APP_HOST + "uploadindex";
	}
}
