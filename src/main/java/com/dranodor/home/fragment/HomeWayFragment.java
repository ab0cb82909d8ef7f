/*
 * Lists the service kinds from the map_kinds string array and opens ActivityMapSearch for the
 * tapped row, passing its list position as the "index" extra. The shared header is reused with its
 * back and confirm parts hidden and its title set.
 */
package com.dranodor.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevio.subway.activity.ActivityMapSearch;
import com.lorvevio.www.subway.R;

/**
 * 地图: 七类周边服务, 点击后搜索当前位置附近的该类地点
 */
public class HomeWayFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_way, container, false);
		// The back button is hidden but keeps its space (INVISIBLE), while the confirm area is
		// removed from the layout entirely (GONE).
		view.findViewById(R.id.hend_finish).setVisibility(View.INVISIBLE);
		view.findViewById(R.id.hend_determine_rl).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.hend_content)).setText("地图");
		ListView listView = (ListView) view.findViewById(R.id.home_way_lv);
		// 下标与ActivityMapSearch.setContent的index一致
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.map_kinds)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getContext(), ActivityMapSearch.class);
				// Position is zero-based, so the third row sends index 2; reordering map_kinds
				// changes which search each row starts.
				intent.putExtra("index", position);
				startActivity(intent);
			}
		});
		return view;
	}
}
