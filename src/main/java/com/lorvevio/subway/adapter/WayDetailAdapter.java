/*
 * Feeds a list of Stations into a list view, with one row for each station along a route. Every
 * row comes from the same layout, which holds three sections: head, intermediate and tail. getView
 * shows only one of them, chosen by whether the row is first, last or in between. The head row
 * shows the station, its belong_path with a line suffix, and a direction that isflag selects. The
 * other rows show the minutes from the first station, which CalculationTime works out from the two
 * location values. Child views are looked up once and kept in a WayDetailHolder stored as the
 * row's tag.
 */
package com.lorvevio.subway.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.CalculationTime;
import com.lorvevio.www.subway.R;

import java.util.List;

public class WayDetailAdapter extends BaseAdapter {
	/**
	 * Kept by reference and read again on every getView call, so the rows always reflect the
	 * list's current contents.
	 */
	private List<Stations> list;
	private Context context;

	/**
	 * Chooses the direction text in the head row: true names the first station's terminus, false
	 * its startpoint. It is public and read at bind time, so changing it affects rows bound
	 * afterwards.
	 */
	public boolean isflag = false;

	public WayDetailAdapter(List<Stations> list, Context context,
			boolean isflag) {
		this.list = list;
		this.context = context;
		this.isflag = isflag;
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
		// Every position gets the same id, which is the current list size.
		return list.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		WayDetailHolder wayDetailHolder;
		// With no recycled view, the layout is inflated and each child view is looked up once and
		// cached in the holder. The holder is stored as the tag, so reused rows take the else
		// branch and skip the lookups.
		if (convertView == null) {
			wayDetailHolder = new WayDetailHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.waydetailitem, null);
			wayDetailHolder.head_rl = (RelativeLayout) convertView
					.findViewById(R.id.head_rl);

			wayDetailHolder.The_title_tv = (TextView) convertView
					.findViewById(R.id.The_title_tv);
			wayDetailHolder.content_tv = (TextView) convertView
					.findViewById(R.id.content_tv);
			wayDetailHolder.route_tv = (TextView) convertView
					.findViewById(R.id.route_tv);
			wayDetailHolder.kaiwang_tv = (TextView) convertView
					.findViewById(R.id.kaiwang_tv);

			wayDetailHolder.Intermediate_rl = (RelativeLayout) convertView
					.findViewById(R.id.Intermediate_rl);
			wayDetailHolder.way_detail_item_staion1 = (TextView) convertView
					.findViewById(R.id.way_detail_item_staion1);
			wayDetailHolder.The_title_tv1 = (TextView) convertView
					.findViewById(R.id.The_title_tv1);

			wayDetailHolder.Tail_rl = (RelativeLayout) convertView
					.findViewById(R.id.Tail_rl);
			wayDetailHolder.The_title_tv_tail = (TextView) convertView
					.findViewById(R.id.The_title_tv_tail);
			wayDetailHolder.The_title_tv1 = (TextView) convertView
					.findViewById(R.id.The_title_tv1);

			wayDetailHolder.way_detail_item_staion_tail = (TextView) convertView
					.findViewById(R.id.way_detail_item_staion_tail);
			convertView.setTag(wayDetailHolder);
		} else {
			wayDetailHolder = (WayDetailHolder) convertView.getTag();
		}
		// A recycled view may still show any section, so every branch sets all three visibilities.
		// For a five-item list, position 0 is the head, position 4 is the tail and positions 1 to
		// 3 are intermediate. A one-item list takes only the head branch.
		if (position == 0) {
			wayDetailHolder.head_rl.setVisibility(View.VISIBLE);
			wayDetailHolder.Intermediate_rl.setVisibility(View.GONE);
			wayDetailHolder.Tail_rl.setVisibility(View.GONE);
			wayDetailHolder.The_title_tv.setText(list.get(position).getStation());
			wayDetailHolder.route_tv.setText(list.get(position)
					.getBelong_path()
					+ "号线");
			// The direction text wraps the chosen endpoint name between the prefix and suffix
			// strings.
			if (isflag) {
				wayDetailHolder.kaiwang_tv.setText("前往 " + list.get(position)
						.getTerminus() + " 方向");
			} else {
				wayDetailHolder.kaiwang_tv.setText("前往 " + list.get(position)
						.getStartpoint() + " 方向");
			}
		} else if (position == list.size() - 1) {
			wayDetailHolder.Tail_rl.setVisibility(View.VISIBLE);
			wayDetailHolder.head_rl.setVisibility(View.GONE);
			wayDetailHolder.Intermediate_rl.setVisibility(View.GONE);
			wayDetailHolder.The_title_tv_tail.setText(list.get(position).getStation());
			// Both locations are turned into strings by concatenating them with "". They are
			// passed with the context so CalculationTime can compute the time from the first
			// station to this one. The result is shown followed by the minutes suffix.
			String time = CalculationTime.getSubtractionTimeValues(list.get(0)
					.getLocation() + "", list.get(position).getLocation() + "",
					context);
			wayDetailHolder.way_detail_item_staion_tail.setText(time + "分钟");
		} else {
			wayDetailHolder.Intermediate_rl.setVisibility(View.VISIBLE);
			wayDetailHolder.Tail_rl.setVisibility(View.GONE);
			wayDetailHolder.head_rl.setVisibility(View.GONE);
			wayDetailHolder.The_title_tv1.setText(list.get(position).getStation());
			// Computed the same way as in the tail branch: the time from the list's first station
			// to this row's station.
			String time = CalculationTime.getSubtractionTimeValues(list.get(0)
					.getLocation() + "", list.get(position).getLocation() + "",
					context);
			wayDetailHolder.way_detail_item_staion1.setText(time+ "分钟");
		}
		return convertView;
	}

	class WayDetailHolder {

		RelativeLayout head_rl;
		TextView The_title_tv;
		TextView content_tv;
		TextView route_tv;
		TextView kaiwang_tv;

		RelativeLayout Intermediate_rl;
		TextView way_detail_item_staion1;
		TextView The_title_tv1;

		RelativeLayout Tail_rl;
		TextView The_title_tv_tail;
		TextView content_tv_tail;
		TextView way_detail_item_staion_tail;
	}

}
