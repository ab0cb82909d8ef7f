package com.lorvevio.subway.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView: 高度包住全部行, 放在可滚动的布局里使用
 */
public class MyNOScrolListView extends ListView {

	public MyNOScrolListView(Context context) {
		super(context);
	}

	public MyNOScrolListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to
		// fit. AT_MOST with such a large limit makes ListView measure every row and report their
		// total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
