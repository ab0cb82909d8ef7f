/*
 * Keeps every added activity in one static stack, so finishActivity can close them all in a single
 * call.
 */
package com.lorvevio.subway.helper;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录打开的Activity, 退出程序时统一关闭
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭全部记录的Activity
	 */
	public void finishActivity() {
		for (Activity activity : activityStack) {
			// Activities already finishing are skipped, so none gets a second finish call; the
			// stack is then cleared so it holds no references to them.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
