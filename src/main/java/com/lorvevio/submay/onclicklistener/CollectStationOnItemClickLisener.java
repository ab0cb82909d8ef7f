/*
 * Opens the station detail screen for a tapped row. onItemClick maps the row to an entry of the
 * held list, stores that entry's station id in SaveTransmitStation and starts
 * StationDetailActivity with an Intent that carries no extras.
 */
package com.lorvevio.submay.onclicklistener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvevio.subway.activity.StationDetailActivity;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.entity.Stations;

import java.util.List;

public class CollectStationOnItemClickLisener implements AdapterView.OnItemClickListener{
	
	private List<Stations> list;
	private Context context;
	public CollectStationOnItemClickLisener(List<Stations> list, Context context) {
		this.list = list;
		this.context = context;
	}
	
	/**
	 * Replaces the list that row positions index into; call it whenever the shown data changes.
	 */
	public void setOnClickNifi(List<Stations> list){
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the list header
		if ((position-1)>=0) {
			SaveTransmitStation.setStation_id(list.get(position-1).getStation_id());
			context.startActivity(new Intent(context,StationDetailActivity.class));
		}
	}

}
