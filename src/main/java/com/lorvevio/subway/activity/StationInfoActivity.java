/*
 * Lets the user pick a start or end station from the station list held statically in
 * HomeSeachFragment. The caller passes CODE_START or CODE_END in the "title" extra. A tap posts an
 * EventBean carrying that code and the station name on the default EventBus, then closes the
 * screen. Subscribers tell a start pick from an end pick by the bean's ID.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranodor.home.fragment.HomeSeachFragment;
import com.lorvevio.subway.adapter.CustomAdapter;
import com.lorvevio.subway.bean.EventBean;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.subway.widget.PinnedHeaderListView;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

/**
 * 起点，终点选择
 *
 */
@SuppressWarnings("deprecation")
public class StationInfoActivity extends BaseActivity {

	// 标记起点还是终点
	private int msgID = -1;
	private PinnedHeaderListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station);
		AppManager.getAppManager().addActivity(this);
		initView();

		// 将header布局添加到PinnedHeaderListView中
		View HeaderView = getLayoutInflater().inflate(R.layout.item_head, listView, false);
		listView.setPinnedHeader(HeaderView);
		CustomAdapter customAdapter = new CustomAdapter(this, HomeSeachFragment.stationDatas);
		listView.setAdapter(customAdapter);
		listView.setOnScrollListener(customAdapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void initView() {
		RelativeLayout finish, commitSearch;
		TextView titleText;
		finish = $(R.id.hend_finish);
		titleText = $(R.id.hend_content);
		commitSearch = $(R.id.hend_determine_rl);
		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StationInfoActivity.this.finish();
			}
		});
		// CODE_START代表起点，CODE_END代表终点
		msgID = this.getIntent().getIntExtra("title", -1);
		switch (msgID) {
		case HomeSeachFragment.CODE_START:
			titleText.setText("起点");
			break;
		case HomeSeachFragment.CODE_END:
			titleText.setText("终点");
			break;
		}
		// INVISIBLE, unlike GONE, keeps the confirm button's space in the header layout.
		commitSearch.setVisibility(View.INVISIBLE);

		listView = $(R.id.id_list_station);
		listView.setDividerHeight(0);

	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> perent, View view, int position, long id) {
			EventBean bean = new EventBean();
			bean.setId(msgID);
			// The row position indexes the same static list the adapter was built from, so both
			// must refer to the same data.
			bean.setMsg(HomeSeachFragment.stationDatas.get(position).getStation());
			EventBus.getDefault().post(bean);

			StationInfoActivity.this.finish();
		}
	};
}
