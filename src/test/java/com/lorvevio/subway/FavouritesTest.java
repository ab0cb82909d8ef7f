/*
 * Drives the favourites tab of MainActivity and RecentyStationActivity, which share one layout: a
 * view pager with a station list and a way list, in collect or history mode. Each test seeds
 * favourites and recents through db() after the stations load. It then clicks tabs, rows and edit
 * controls and checks row counts, row views, delete icons and the intents started. The first test
 * also detaches and reattaches the tab's fragment to check that the pager is rebuilt with two live
 * pages.
 */
package com.lorvevio.subway;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mfkj.subway.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.activity.RecentyStationActivity;
import com.lorvevio.subway.activity.StationDetailActivity;
import com.lorvevio.subway.activity.WayDetailActivity;
import com.lorvevio.subway.adapter.CollectStationAdatper;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Constant;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.www.subway.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites (tab 0) and history, the same fragment in two modes. */
public class FavouritesTest extends AppTestCase {

	/**
	 * PullToRefreshListView wraps a ListView. Counting its data rows means subtracting the inner
	 * list's header and footer views from getCount.
	 */
	private static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	@Test
	public void favouritesListEditDeleteAndOpen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, loadStations()).setup().get();
		db().insertCollectStation(103);
		db().insertCollectStation(105);
		db().saveRecentyStation(101);
		db().saveCollectWayData(new CollectWay(db().getStationByID(101), db().getStationByID(104)));
		main.findViewById(R.id.index_collect_fragment_rl).performClick();
		idle();
		ListView stations = list(main.findViewById(R.id.collect_viewpager), R.id.collect_station_lv);
		// Only the favourite stations 103 and 105 are listed, not the recent station 101.
		assertEquals(2, stations.getCount() - stations.getHeaderViewsCount() - stations.getFooterViewsCount());
		// The row comes from the list's own adapter, so its positions are the ones the list uses,
		// headers included.
		View row = stations.getAdapter().getView(1, null, stations);
		assertEquals("八一广场", ((TextView) row.findViewById(R.id.collect_station_item_tv)).getText().toString());
		// Outside edit mode the row's delete image is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.collect_station_item_img).getVisibility());

		// The edit toggle shows the header image, and rows built afterwards show their delete
		// image.
		main.findViewById(R.id.collect_edit_tv).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.collect_edit_img).getVisibility());
		row = stations.getAdapter().getView(1, null, stations);
		assertEquals(View.VISIBLE, row.findViewById(R.id.collect_station_item_img).getVisibility());
		// a row that showed a station of no line (0) shows the line image again when recycled
		Stations noLine = db().getStationByID(101);
		noLine.setBelong_path(0);
		CollectStationAdatper adapter = new CollectStationAdatper(Constant.MODE_COLLECT, main, Arrays.asList(noLine, db().getStationByID(102)));
		View recycled = adapter.getView(1, adapter.getView(0, null, stations), stations);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.collect_station_item_frist_img).getVisibility());
		// In edit mode the delete image removes one favourite station and leaves the recent
		// station alone.
		row.findViewById(R.id.collect_station_item_img).performClick();
		assertEquals(1, db().getCollectStations().size());
		assertEquals(1, db().getRecentyStation().size());

		// The clicked item opens the station detail screen.
		stations.performItemClick(stations, 1, 1);
		assertEquals(StationDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		main.findViewById(R.id.collect_way_rl).performClick();
		idle();
		ListView ways = list(main.findViewById(R.id.collect_viewpager), R.id.collect_way_lv);
		assertEquals(1, ways.getCount() - ways.getHeaderViewsCount() - ways.getFooterViewsCount());
		// The single favourite way runs from 101 to 104. The intent carries it under "way", and
		// its end station is 万寿宫.
		ways.performItemClick(ways, 1, 1);
		Intent route = nextStarted(main);
		assertEquals(WayDetailActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("万寿宫", ((CollectWay) route.getSerializableExtra("way")).getEndStation().getStation());

		// the tab's view built again for the same fragment keeps its two pages, both live
		FragmentManager manager = main.getSupportFragmentManager();
		// The favourites fragment is found by the tag "0".
		Fragment collect = manager.findFragmentByTag("0");
		// commitNow runs each transaction at once. Detaching destroys the fragment's view, and
		// attaching builds it again on the same instance.
		manager.beginTransaction().detach(collect).commitNow();
		manager.beginTransaction().attach(collect).commitNow();
		idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.collect_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The edit toggle still reaches the way list's rows after the view is rebuilt.
		main.findViewById(R.id.collect_edit_tv).performClick();
		ways = list(pager, R.id.collect_way_lv);
		row = ways.getAdapter().getView(1, null, ways);
		assertEquals(View.VISIBLE, row.findViewById(R.id.collect_way_item_img).getVisibility());
	}

	@Test
	public void historyShowsRecentsOnlyAndGoesBack() throws Exception {
		loadStations();
		// Seeds a recent station 102, a favourite station 103 and a recent way from 107 to 110.
		// History should show only the recent ones.
		db().saveRecentyStation(102);
		db().insertCollectStation(103);
		db().saveRecentyWay(new CollectWay(db().getStationByID(107), db().getStationByID(110)));
		RecentyStationActivity history = Robolectric.buildActivity(RecentyStationActivity.class).setup().get();
		idle();
		assertEquals("历史记录", ((TextView) history.findViewById(R.id.id_title)).getText().toString());
		ListView stations = list(history.findViewById(R.id.collect_viewpager), R.id.collect_station_lv);
		// Only 102 (青山路口) is listed. The favourite 103 stays out of the history list.
		assertEquals(1, stations.getCount() - stations.getHeaderViewsCount() - stations.getFooterViewsCount());
		assertEquals("青山路口", ((TextView) stations.getAdapter().getView(1, null, stations)
				.findViewById(R.id.collect_station_item_tv)).getText().toString());
		ListView ways = list(history.findViewById(R.id.collect_viewpager), R.id.collect_way_lv);
		assertEquals(1, ways.getCount() - ways.getHeaderViewsCount() - ways.getFooterViewsCount());
		// The back view finishes the activity.
		history.findViewById(R.id.id_back).performClick();
		assertTrue(history.isFinishing());
	}
}
