/*
 * Shows the exits of the station whose id SaveTransmitStation currently holds, reading OutBound
 * rows from the database into a ListView each time the view is created.
 */
package com.dranodor.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvevio.subway.adapter.StationDetailExitAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.OutBound;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;
import java.util.List;

public class StationDetailExitFragment extends Fragment {
	private View detail_exit_view;// 出口
	private ListView exitListView;// 出口ListView
	private List<OutBound> exitList = new ArrayList<OutBound>();// 出口详情信息集合

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		detail_exit_view = inflater.inflate(
				R.layout.activity_station_detail_exit, container, false);
		// Must run before initContorl: it replaces exitList with the database result, and the
		// adapter keeps whichever list reference exists when it is built.
		addData(SaveTransmitStation.getStation_id());
		initContorl(detail_exit_view);
		return detail_exit_view;
	}

	private void initContorl(View view) {
		exitListView = (ListView) view.findViewById(R.id.station_detail_exit_lv);
		exitListView.setAdapter(new StationDetailExitAdapter(exitList,getContext()));
	}

	private void addData(int station_id) {
		exitList = MyDataBaseUtil.getInstance(getContext()).getOutBoundData(
				station_id);
	}

}
