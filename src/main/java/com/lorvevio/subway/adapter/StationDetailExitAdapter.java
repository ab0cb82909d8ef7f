/*
 * Binds each station exit to the platform two-line list row, with the name above and the
 * description below.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lorvevio.subway.entity.OutBound;

import java.util.List;

/**
 * 车站出口列表: 出口名称和说明
 */
public class StationDetailExitAdapter extends CommomAdapter<OutBound> {

	public StationDetailExitAdapter(List<OutBound> list, Context context) {
		// simple_list_item_2 supplies the text1 and text2 views that convert fills.
		super(context, list, android.R.layout.simple_list_item_2);
	}

	@Override
	public void convert(ViewHolder helper, OutBound item) {
		((TextView) helper.getView(android.R.id.text1)).setText(item.getOutBound());
		((TextView) helper.getView(android.R.id.text2)).setText(item.getResume());
	}
}
