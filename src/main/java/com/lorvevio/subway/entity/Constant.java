/*
 * Shared constants: a storage folder name, int codes for the collect and history modes and for
 * showing or hiding images, and log tag strings. Code that compares the mode and image codes needs
 * them to stay distinct.
 */
package com.lorvevio.subway.entity;

public class Constant
{
	/**
	 * 文件保存路径
	 */
	public static final String FILE_PATH = "subway";
	/**
	 * 收藏模式
	 */
	public static final int MODE_COLLECT = 0x10000011;
	/**
	 * 历史记录模式
	 */
	public static final int MODE_HISTORY = 0x11000010;
	/**
	 * 显示图片
	 */
	public static final int SHOW_IMAGE = 0x10000012;
	/**
	 * 隐藏图片
	 */
	public static final int HIDE_IMAGE = 0x10000013;
	/**
	 * EventBus事件
	 */
	public static final String LOG_EVENT_BUS = "EventBus Log";
	/**
	 * MainActivity事件
	 */
	public static final String LOG_MAINACTIVITY = "MainActivity Log";
}
