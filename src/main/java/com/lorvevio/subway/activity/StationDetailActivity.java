/*
 * Shows one station's details in three swipeable pages: nearby places, exits and departure times.
 * The station ID comes from the static SaveTransmitStation holder, so a caller must set it before
 * starting this activity. The station name and favourite flag are read through MyDataBaseUtil.
 * Tabs and pager stay in step both ways: tapping a tab highlights it and moves the pager, and a
 * swipe fires onPageSelected, which highlights the matching tab. The star icon adds or removes the
 * station as a favourite in the database.
 */
package com.lorvevio.subway.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranodor.home.fragment.StationDetailExitFragment;
import com.dranodor.home.fragment.StationDetailNearbyFragment;
import com.dranodor.home.fragment.StationDetailTimesFragment;
import com.lorvevio.subway.adapter.MyFragmentViewPagerAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.helper.AppManager;
import com.lorvevio.www.subway.R;

import java.util.ArrayList;

/**
 * 车站详情Activity
 */
public class StationDetailActivity extends FragmentActivity {

	private ViewPager viewPager;
	/**
	 * The order of this list fixes the page indices: 0 is nearby, 1 is exits and 2 is times. These
	 * match the tab indices in setTabTextColor.
	 */
	private ArrayList<Fragment> fragList = new ArrayList<Fragment>();
	private ImageView station_detail_collect_img;
	private ImageView station_detail_map_img;
	private int stationID;

	// nearbyTv:附近，exitTv:出口，timesTv:出车时间
	private TextView nearbyTv, exitTv, timesTv;
	// 出口、附近、出车时间下的横线
	private View nearbyLine, exitLine, timesLine;

	private MyDataBaseUtil util;

	// 通过判断stationTime来确定默认显示的fragment如果大于0首次打开显示的是出车时间的fragment，否则打开显示的是附近的fragment
	private int stationTime = 0;
	private RelativeLayout right_btn_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_detail);
		AppManager.getAppManager().addActivity(this);
		util = MyDataBaseUtil.getInstance(this);
		stationID = SaveTransmitStation.getStation_id();
		// When the extra is missing it reads as 0, so the nearby page is the default.
		stationTime = this.getIntent().getIntExtra("stationTime", 0);

		// The fragments must be in fragList before initContorl builds the adapter from it.
		addFragment();
		initContorl();
		// This must run after initContorl, because that is where the collect ImageView is looked
		// up.
		setCollectImg(util.getStationByID(stationID).getCollect());
		if (stationTime > 0) {
			// This runs after the page-change listener is attached, so moving from page 0 fires
			// onPageSelected(2) and highlights the times tab.
			viewPager.setCurrentItem(2);
		}
	}

	private void addFragment() {
		fragList.add(new StationDetailNearbyFragment());
		fragList.add(new StationDetailExitFragment());
		fragList.add(new StationDetailTimesFragment());
	}

	private void initContorl() {
		((TextView) findViewById(R.id.station_detail_tv)).setText(util.getStationByID(stationID).getStation());
		viewPager = (ViewPager) findViewById(R.id.station_detail_viewpager);
		nearbyTv = (TextView) findViewById(R.id.station_detail_nearby_tv);
		exitTv = (TextView) findViewById(R.id.station_detail_exit_tv);
		timesTv = (TextView) findViewById(R.id.station_detail_time_tv);
		station_detail_collect_img = (ImageView) findViewById(R.id.station_detail_collect_img);
		station_detail_map_img = (ImageView) findViewById(R.id.station_detail_map_img);
		nearbyLine = findViewById(R.id.station_detail_nearby_line);
		exitLine = findViewById(R.id.station_detail_exit_line);
		timesLine = findViewById(R.id.station_detail_time_line);

		viewPager.setAdapter(new MyFragmentViewPagerAdapter(getSupportFragmentManager(), fragList));
		// The listener is attached after this call, so no onPageSelected fires for this first
		// selection.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTabTextColor(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		findViewById(R.id.station_detail_nearby_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTabTextColor(0);
				viewPager.setCurrentItem(0);
			}
		});

		findViewById(R.id.station_detail_exit_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTabTextColor(1);
				viewPager.setCurrentItem(1);
			}
		});

		findViewById(R.id.station_detail_times_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTabTextColor(2);
				viewPager.setCurrentItem(2);
			}
		});

		findViewById(R.id.station_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		station_detail_collect_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCollect();
			}
		});

		station_detail_map_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * The current collect flag is read from the database, not from the icon. A value of 0 means
	 * not collected, so the station is inserted; otherwise it is deleted. The icon changes only
	 * when the insert or delete returns true, so after a failed write the icon still matches the
	 * stored state.
	 */
	private void setCollect() {
		if (util.getStationByID(stationID).getCollect() == 0) {
			if (util.insertCollectStation(stationID)) {
				setCollectImg(1);
			}
		} else {
			if (util.deleteCollectStation(stationID)) {
				setCollectImg(0);
			}
		}
	}

	/**
	 * Any nonzero value counts as collected and shows the pressed icon.
	 */
	private void setCollectImg(int isCollect) {
		if (isCollect == 0) {
			station_detail_collect_img.setImageResource(R.drawable.home_collect);
		} else {
			station_detail_collect_img.setImageResource(R.drawable.home_collect_press);
		}
	}

	/**
	 * Every tab is reset first, then only the given index is highlighted. An index outside 0 to 2
	 * leaves all tabs in the default style.
	 */
	private void setTabTextColor(int index) {
		setDefaultTabColor();
		switch (index) {
		case 0:
			nearbyLine.setVisibility(View.VISIBLE);
			nearbyTv.setTextColor(getResources().getColor(R.color.home_below_text_color));
			break;
		case 1:
			exitLine.setVisibility(View.VISIBLE);
			exitTv.setTextColor(getResources().getColor(R.color.home_below_text_color));
			break;
		case 2:
			timesLine.setVisibility(View.VISIBLE);
			timesTv.setTextColor(getResources().getColor(R.color.home_below_text_color));
			break;
		}
	}

	private void setDefaultTabColor() {
		nearbyLine.setVisibility(View.INVISIBLE);
		exitLine.setVisibility(View.INVISIBLE);
		timesLine.setVisibility(View.INVISIBLE);
		nearbyTv.setTextColor(getResources().getColor(R.color.black_color));
		exitTv.setTextColor(getResources().getColor(R.color.black_color));
		timesTv.setTextColor(getResources().getColor(R.color.black_color));
	}
}
