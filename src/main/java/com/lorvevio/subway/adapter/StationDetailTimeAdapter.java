/*
 * Shows two timetables side by side, one row per index, with comeList in the first column and
 * goList in the second. The row count is the size of the longer list. Once the shorter column runs
 * out, its remaining cells are blank. changeNiti swaps both lists together and redraws.
 */
package com.lorvevio.subway.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvevio.subway.entity.Times;
import com.lorvevio.www.subway.R;

import java.util.List;

public class StationDetailTimeAdapter extends BaseAdapter{
	
	private Context context;
	private List<Times> comeList;
	private List<Times> goList;
	
	
	/**
	 * Both lists must be non-null, since every count and lookup reads their sizes directly.
	 */
	public StationDetailTimeAdapter(List<Times> comeList,List<Times> goList,Context context){
		this.comeList =comeList;
		this.goList=goList;
		this.context =context;
	}
	
	/**
	 * Replaces both lists before a single redraw, so the row count is recomputed from the new
	 * pair.
	 */
	public void changeNiti(List<Times> comeList,List<Times> goList){
		this.comeList =comeList;
		this.goList=goList;
		
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		
		// Example: 12 come times and 9 go times give 12 rows, and rows 9 to 11 have only a
		// first-column time; when the sizes are equal, goList's size is used.
		return comeList.size()>goList.size()?comeList.size():goList.size();
		
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry from the longer list; on a tie, goList is used.
		return comeList.size()>goList.size()?comeList.get(position):goList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return comeList.size()>goList.size()?comeList.size():goList.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DetailTime detailTime;
		
		// Fresh rows inflate the layout and cache both text views in the tag; recycled rows take
		// them from the tag.
		if (convertView ==null) {
			
			detailTime =new DetailTime();
			
			convertView =LayoutInflater.from(context).inflate(R.layout.station_detail_time_item, null);
			
			detailTime.fristTimeTv =(TextView) convertView.findViewById(R.id.detail_frist_time_item_tv);
			detailTime.secondTimeTv =(TextView) convertView.findViewById(R.id.detail_second_time_item_tv);
			
			
			convertView.setTag(detailTime);
			
		}else {
			detailTime =(DetailTime) convertView.getTag();
		}
		
		// Each column is filled only where its own list has an entry at this position, and
		// emptied elsewhere, since a recycled row keeps its old text.
		if (position <comeList.size()) {
			
			String dataTime =comeList.get(position).getTimes();
			detailTime.fristTimeTv.setText(dataTime);
			
		}else {
			detailTime.fristTimeTv.setText("");
		}
		if (position <goList.size()) {
			
			String dataTime =goList.get(position).getTimes();
			detailTime.secondTimeTv.setText(dataTime);
			
		}else {
			detailTime.secondTimeTv.setText("");
		}
		
		
		return convertView;
	}
	
	
	
	class DetailTime{
		
		TextView fristTimeTv;
		TextView secondTimeTv;
		
	}

}
