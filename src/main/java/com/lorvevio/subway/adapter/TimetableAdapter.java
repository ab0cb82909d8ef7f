/*
 * Renders a line's stations as a timetable, one row per Stations entry. Each row shows the station
 * name, the time from the first station as computed by CalculationTime from the two stations'
 * location values, and the start and end times stored for that station. The last row uses the
 * lower layout block and every other row uses the upper block, with the other block hidden. The
 * times come from MyDataBaseUtil.getStartEndDataForDate, queried with the station id and the
 * data_time and contact values fixed at construction.
 */
package com.lorvevio.subway.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.StartEnd;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.helper.CalculationTime;
import com.lorvevio.www.subway.R;

import java.util.List;

public class TimetableAdapter extends BaseAdapter {

	private Context context;
	private List<Stations> data;

	/**
	 * Passed unchanged to getStartEndDataForDate for every row.
	 */
	private int data_time;
	/**
	 * Also chooses whether times are written: with contact 1 or 2 the times field is set, and with
	 * any other value it is left as the row last had it whenever the query returns records.
	 */
	private int contact;

	public TimetableAdapter(Context context, List<Stations> data, int data_time, int contact) {
		this.context = context;
		this.data_time = data_time;
		this.contact = contact;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Stations bean = (Stations) getItem(position);

		// The database is queried on every bind, before the row views are prepared, so scrolling
		// repeats the lookup for each row that comes into view.
		List<StartEnd> startEndData =MyDataBaseUtil.getInstance(context).getStartEndDataForDate(bean.getStation_id(), data_time, contact);
		Log.i("----------->",startEndData.size()+"");
		Holder holder;

		// Fresh rows inflate the layout and cache both blocks' views in the tag; recycled rows
		// reuse them, which is why each branch below sets the visibility of both blocks.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.timetable_iemt, null);

			holder = new Holder();
			holder.top_rl = (RelativeLayout) convertView.findViewById(R.id.top_rl);
			holder.below_rl = (RelativeLayout) convertView.findViewById(R.id.below_rl);

			holder.timetable_item_tv_one = (TextView) convertView.findViewById(R.id.timetable_item_tv_one);
			holder.timetable_item_tv_content = (TextView) convertView.findViewById(R.id.timetable_item_tv_content);
			holder.timetable_item_tv_1 = (TextView) convertView.findViewById(R.id.timetable_item_tv_1);

			holder.belom_item_tv_one = (TextView) convertView.findViewById(R.id.belom_item_tv_one);
			holder.belom_item_tv_content = (TextView) convertView.findViewById(R.id.belom_item_tv_content);
			holder.belom_item_tv_1 = (TextView) convertView.findViewById(R.id.belom_item_tv_1);

			convertView.setTag(holder);

		}else {
			holder =(Holder) convertView.getTag();
		}

		// The last position gets the lower block; in a one-station list that row is also the
		// first, so its time is measured from the station to itself.
		if (position==(data.size()-1)) {

			holder.top_rl.setVisibility(View.GONE);
			holder.below_rl.setVisibility(View.VISIBLE);

			holder.belom_item_tv_content.setText(bean.getStation());
			// The offset is always measured from data.get(0), so each row shows the time from the
			// first station, not from the previous one. Locations are passed as strings: a first
			// location of 3 and this row's 7 go in as "3" and "7".
			String time =CalculationTime.getSubtractionTimeValues(data.get(0).getLocation()+"", data.get(position).getLocation()+"",context);
			holder.belom_item_tv_one.setText(time); 
			// Only the first StartEnd record is shown. An empty result empties this field.
			if (startEndData.size()!=0) {
				
				// Contacts 1 and 2 produce the same text: the first record's start and end times
				// in the form (start/end). Any further records are ignored.
				if (contact == 2) {
					holder.belom_item_tv_1.setText("("+startEndData.get(0).getStart_time()+"/"+startEndData.get(0).getEnd_time()+")");
				} else if (contact == 1) {
					holder.belom_item_tv_1.setText("("+startEndData.get(0).getStart_time()+"/"+startEndData.get(0).getEnd_time()+")");
				}
			
			}else {
				holder.belom_item_tv_1.setText("");
			}
			}else {

				holder.top_rl.setVisibility(View.VISIBLE);
				holder.below_rl.setVisibility(View.GONE);

				// Mirrors the last-row branch, but in the upper block's views.
				holder.timetable_item_tv_content.setText(bean.getStation());

				String time =CalculationTime.getSubtractionTimeValues(data.get(0).getLocation()+"", data.get(position).getLocation()+"",context);

				Log.i("location ----->", bean.getLocation()+"");
				Log.i("时间间隔 ：------>", time);

				holder.timetable_item_tv_one.setText(time); 

				// As in the lower block, only the first record is shown, and the field is cleared
				// when the query returns nothing.
				if (startEndData.size()!=0) {

					if (contact == 2) {
						holder.timetable_item_tv_1.setText("("+startEndData.get(0).getStart_time()+"/"+startEndData.get(0).getEnd_time()+")");
					} else if (contact == 1) {
						holder.timetable_item_tv_1.setText("("+startEndData.get(0).getStart_time()+"/"+startEndData.get(0).getEnd_time()+")");
					}

				}else {
					holder.timetable_item_tv_1.setText("");
				}

			}

		return convertView;
	}

	/**
	 * Holds both blocks of a row: the timetable_item views belong to the upper block and the
	 * belom_item views to the lower one.
	 */
	class Holder {

		RelativeLayout top_rl;
		RelativeLayout below_rl;

		TextView timetable_item_tv_one;
		TextView timetable_item_tv_content;
		TextView timetable_item_tv_1;

		TextView belom_item_tv_one;
		TextView belom_item_tv_content;
		TextView belom_item_tv_1;
	}
}
