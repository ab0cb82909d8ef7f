package com.lorvevio.subway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvevio.subway.entity.OutBound;

import java.util.List;

/**
 * 车站出口列表: 出口名称和说明
 */
public class StationDetailExitAdapter extends BaseAdapter {

	private List<OutBound> list;
	private Context context;

	public StationDetailExitAdapter(List<OutBound> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getOutBound());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(position).getResume());
		return convertView;
	}
}
