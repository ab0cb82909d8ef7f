/*
 * Lists the saved routes for the current HomeCollectFragment.mode with pull-to-refresh, and opens
 * WayDetailActivity for the route the user taps. getData reloads the data from onCreateView, from
 * onStart and on each pull-down, and hands the new list to the adapter. It uses the same START
 * counter as the station list to close the refresh header after the first load. The item-click
 * listener reads the wayList field at tap time, so it sees the latest list without being handed
 * it. A ShowImageEvent switches the adapter's images on or off.
 */
package com.dranodor.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.mfkj.subway.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.activity.WayDetailActivity;
import com.lorvevio.subway.adapter.CollectWayAdatper;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.event.ShowImageEvent;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectWayFragment extends Fragment {

	private PullToRefreshListView pullRefreshLv;
	private List<CollectWay> wayList = new ArrayList<CollectWay>();
	private CollectWayAdatper collectWayAdatper;
	/**
	 * 1 before the first getData call and 2 afterwards.
	 */
	private int START = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View wayView = inflater.inflate(R.layout.activity_collect_way, container, false);
		
		pullRefreshLv = (PullToRefreshListView) wayView.findViewById(R.id.collect_way_lv);
		
		setPullLv();
		getData();
		
		// Registered only after the view is built, so the event handler can rely on
		// collectWayAdatper existing; unregistered in onDestroyView.
		EventBus.getDefault().register(this);
		return wayView;
	}
	
	private void setPullLv(){
		collectWayAdatper = new CollectWayAdatper(HomeCollectFragment.mode,getContext(), wayList);
		pullRefreshLv.setAdapter(collectWayAdatper);
		pullRefreshLv.setOnItemClickListener(click);
		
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
		
		getData();
	}
	
	private void getData(){
		
		// The old list is not cleared here, only the reference is replaced. A null result leaves
		// the adapter on its previous list.
		wayList = MainActivity.readWay(getContext(),HomeCollectFragment.mode);
		
		if(wayList != null){
			collectWayAdatper.setNifi(wayList);
		}
		
		// The load from onCreateView only advances START to 2. Loads from onStart or a pull-down
		// end the refresh header 800 ms later.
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
	public void onDestroyView() {
		super.onDestroyView();
		
		// Pairs with the registration in onCreateView, so a rebuilt view can register again
		// without being registered twice.
		EventBus.getDefault().unregister(this);
	}
	
	public void onEventMainThread(ShowImageEvent event) {

		switch (event.getEventID()) {
		case Constant.SHOW_IMAGE:
			collectWayAdatper.setShowImg(true);
			break;
		case Constant.HIDE_IMAGE:
			collectWayAdatper.setShowImg(false);
			break;
		default:
			break;
		}
	}
	
	private AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			
			// Ignores taps made before any routes are loaded. Positions are taken as one past the
			// list index: a tap reported as position 1 opens wayList.get(0).
			if(wayList != null && wayList.size() > 0){
				Log.i("dataBase_log", wayList.get(position - 1).getStartStation().getStation() + "//" + wayList.get(position - 1).getEndStation().getStation());
				
				Intent intent = new Intent(getContext(), WayDetailActivity.class);
				// The chosen CollectWay is passed to the detail screen under the extra key "way".
				intent.putExtra("way", wayList.get(position - 1));
				getContext().startActivity(intent);
			}
		}
	};
	
	
}
