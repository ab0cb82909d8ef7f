/*
 * Base activity whose $ method returns a view already cast to the caller's type.
 */
package com.lorvevio.subway.activity;

import android.app.Activity;
import android.view.View;

/**
 * Activity基类
 */
public class BaseActivity extends Activity {

	/**
	 * 自定义findViewById的方法
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T $(int resId) {
		// A wrong target type fails with ClassCastException where the result is assigned.
		return (T) super.findViewById(resId);
	}
}
