/*
 * Shows the saved stations for the current HomeCollectFragment.mode in a pull-to-refresh list, and
 * turns the adapter's images on or off when a ShowImageEvent arrives. getData reloads the data
 * from onCreateView, from onStart and on each pull-down. Because getData replaces the stationList
 * reference, the adapter and the item-click listener, both built on the first list, must be handed
 * each new list explicitly. The fragment stays registered on EventBus from onCreate until
 * onDestroy, so it keeps receiving events while its view is destroyed and rebuilt.
 */
package com.dranodor.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.mfkj.subway.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.submay.onclicklistener.CollectStationOnItemClickLisener;
import com.lorvevio.subway.adapter.CollectStationAdatper;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.event.ShowImageEvent;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectStationFragment extends Fragment {

	private PullToRefreshListView pullRefreshLv;
	private List<Stations> stationList = new ArrayList<Stations>();
	private CollectStationAdatper collectStationAdatper;
	private CollectStationOnItemClickLisener cOnClickLisener;
	/**
	 * Stays 1 until the first getData call and is 2 from then on; getData uses it to decide
	 * whether a refresh header must be closed.
	 */
	private int START = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View stationView = inflater.inflate(R.layout.activity_collect_station, container, false);
		
		pullRefreshLv = (PullToRefreshListView) stationView.findViewById(R.id.collect_station_lv);
		
		setPullLv();
		getData();
		return stationView;
	}
	
	private void setPullLv(){
		// The adapter gets the mode value current at view creation, while getData reads the mode
		// again on every reload.
		collectStationAdatper = new CollectStationAdatper(HomeCollectFragment.mode,getContext(),stationList);
		pullRefreshLv.setAdapter(collectStationAdatper);
		cOnClickLisener = new CollectStationOnItemClickLisener(stationList,getContext());
		pullRefreshLv.setOnItemClickListener(cOnClickLisener);
		
		// These proxy arguments select only the top (pull-down) loading layout; pull-up has no
		// handler, so its labels are left alone.
		pullRefreshLv.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		pullRefreshLv.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullRefreshLv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		pullRefreshLv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
		
		pullRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		Log.i("---->", "onStart ");
		getData();
	}
	
	private void getData(){
		if(stationList != null){
			// This empties the list object the adapter and the listener still hold. If readStation
			// then returns null, they keep this empty list until a later read succeeds.
			stationList.clear();
		}
		
		stationList = MainActivity.readStation(getContext(),HomeCollectFragment.mode);
		
		if(stationList != null){
			collectStationAdatper.setNoTi(stationList);
			cOnClickLisener.setOnClickNifi(stationList);
		}
		
		// The first call, from onCreateView, only advances START. Every later call, from onStart
		// or from a pull-down, posts onRefreshComplete 800 ms later to end the header animation.
		if(START == 1){
			START = 2;
		}else if(START == 2){
			pullRefreshLv.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullRefreshLv.onRefreshComplete();
				}
			}, 800);
		}
	} 
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread for each posted ShowImageEvent, found by its method
	 * name.
	 */
	public void onEventMainThread(ShowImageEvent event) {

		switch (event.getEventID()) {
		// SHOW_IMAGE is posted when HomeCollectFragment enters edit mode and HIDE_IMAGE when it
		// leaves; other ids are ignored.
		case Constant.SHOW_IMAGE:
			collectStationAdatper.setIsShowImg(true);
			break;
		case Constant.HIDE_IMAGE:
			collectStationAdatper.setIsShowImg(false);
			break;
		default:
			break;
		}
		Log.i(Constant.LOG_EVENT_BUS, "(station)event.getEventID = " + event.getEventID());
	}
}
