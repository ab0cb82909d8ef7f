/*
 * Drives the route-search tab, the station picker and the route detail screen. The search fragment
 * takes its start hint from the saved position and later CODE_LOC events. It gets picked station
 * names back through EventBus events and checks empty, identical and unknown names before starting
 * WayDetailActivity with a CollectWay. StationInfoActivity lists HomeSeachFragment.stationDatas
 * and posts the chosen name with the code it was opened for. WayDetailActivity shows time, fare,
 * stops, collect and share actions, the timetable link and the data it loads into its WebView.
 */
package com.lorvevio.subway;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranodor.home.fragment.HomeSeachFragment;
import com.example.mfkj.subway.MainActivity;
import com.lorvevio.subway.activity.StationDetailActivity;
import com.lorvevio.subway.activity.StationInfoActivity;
import com.lorvevio.subway.activity.WayDetailActivity;
import com.lorvevio.subway.bean.EventBean;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.www.subway.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Route search, picking a station, route detail. */
public class RouteSearchTest extends AppTestCase {

	/**
	 * Filled by onEvent while this test object is registered on the default EventBus.
	 */
	private final List<EventBean> events = new ArrayList<EventBean>();

	/**
	 * EventBus of the de.greenrobot 2.x API finds subscriber methods by the public name onEvent
	 * and the event's type.
	 */
	public void onEvent(EventBean bean) {
		events.add(bean);
	}

	/**
	 * Builds an event as the screens post them: an id code, an optional station name and an
	 * optional position.
	 */
	private static EventBean event(int id, String msg, double lat, double lon) {
		EventBean bean = new EventBean();
		bean.setId(id);
		bean.setMsg(msg);
		bean.setLat(lat);
		bean.setLon(lon);
		return bean;
	}

	@Test
	public void searchOpensBeforeAnyFixIsSaved() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, loadStations()).setup().get();
		// Clears the saved position after start. The search tab must still open and show the plain
		// "起点" hint.
		main.getSharedPreferences("isLogin", 0).edit().clear().commit();
		main.findViewById(R.id.index_seach_fragment_rl).performClick();
		idle();
		assertEquals("起点", ((EditText) main.findViewById(R.id.id_edit_startPoint)).getHint().toString());
	}

	@Test
	public void searchSuggestsPicksSwapsChecksAndOpensTheRoute() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, loadStations()).setup().get();
		// Waits until MainActivity has saved a latitude, so the hint can name the nearest station.
		idleUntil(() -> !main.getSharedPreferences("isLogin", 0).getString("latiude", "").isEmpty());
		main.findViewById(R.id.index_seach_fragment_rl).performClick();
		idle();
		// The search fragment is the second fragment in the manager's list after its tab is shown.
		View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
		EditText start = (EditText) tab.findViewById(R.id.id_edit_startPoint);
		EditText end = (EditText) tab.findViewById(R.id.id_edit_terminus);
		ListView hints = (ListView) tab.findViewById(R.id.id_list_hintText);
		assertEquals("最近站点:八一广场", start.getHint().toString());
		// a later fix (CODE_LOC, as MainActivity posts it) moves the hint
		EventBus.getDefault().post(event(HomeSeachFragment.CODE_LOC, null, 28.6829, 115.8615));
		assertEquals("最近站点:万寿宫", start.getHint().toString());

		start.requestFocus();
		// "广" appears in one station name, so there is one suggestion. Picking it fills the field
		// and empties the list.
		start.setText("广");
		assertEquals(1, hints.getAdapter().getCount());
		hints.performItemClick(hints, 0, 0);
		assertEquals("八一广场", start.getText().toString());
		assertEquals(0, hints.getAdapter().getCount());

		tab.findViewById(R.id.id_text_endPoint).performClick();
		Intent pick = nextStarted(main);
		assertEquals(StationInfoActivity.class.getName(), pick.getComponent().getClassName());
		// The picker is told through its "title" extra which field it fills, and the name comes
		// back as an EventBus event.
		assertEquals(HomeSeachFragment.CODE_END, pick.getIntExtra("title", -1));
		EventBus.getDefault().post(event(HomeSeachFragment.CODE_END, "瑶湖西", 0, 0));
		assertEquals("瑶湖西", end.getText().toString());
		// The swap control exchanges the two fields' texts.
		tab.findViewById(R.id.id_text_change).performClick();
		assertEquals("瑶湖西", start.getText().toString());
		assertEquals("八一广场", end.getText().toString());

		View confirm = tab.findViewById(R.id.hend_determine_rl);
		// Clearing the end field makes the confirm check fail as empty. The next two checks reject
		// equal names and a name that matches no station.
		tab.findViewById(R.id.id_image_endX).performClick();
		confirm.performClick();
		assertEquals("起点/终点不能为空", ShadowToast.getTextOfLatestToast());
		end.setText("瑶湖西");
		confirm.performClick();
		assertEquals("起点与终点不能相同", ShadowToast.getTextOfLatestToast());
		end.setText("火星");
		confirm.performClick();
		assertEquals("未找到目标站点", ShadowToast.getTextOfLatestToast());
		// an empty start takes the station of the hint
		tab.findViewById(R.id.id_image_startX).performClick();
		end.setText("瑶湖西");
		confirm.performClick();
		// With the start field empty, the start falls back to the hint station 万寿宫, set by the
		// earlier CODE_LOC event. The route is saved as a recent way, not as a favourite.
		Intent route = nextStarted(main);
		CollectWay way = (CollectWay) route.getSerializableExtra("way");
		assertEquals("万寿宫", way.getStartStation().getStation());
		assertEquals("瑶湖西", way.getEndStation().getStation());
		assertEquals(1, db().getRecentyWay().size());
		assertEquals(0, db().getCollectWay().size());
	}

	@Test
	public void pickingAStationPostsItsNameBackAndCloses() throws Exception {
		loadStations();
		EventBus.getDefault().register(this);
		// The picker lists this static field, so it must be filled before the activity is built.
		// resetApp nulls it again for the next test.
		HomeSeachFragment.stationDatas = db().getStations();
		Intent intent = new Intent().putExtra("title", HomeSeachFragment.CODE_START);
		StationInfoActivity picker = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
		assertEquals("起点", ((TextView) picker.findViewById(R.id.hend_content)).getText().toString());
		ListView list = (ListView) picker.findViewById(R.id.id_list_station);
		assertEquals(11, list.getAdapter().getCount());
		// Position 2 is 八一广场. It is posted with CODE_START, and the picker finishes.
		list.performItemClick(list, 2, 2);
		assertEquals(HomeSeachFragment.CODE_START, events.get(0).getId());
		assertEquals("八一广场", events.get(0).getMsg());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void routeDetailShowsStopsTimeFareAndItsActions() throws Exception {
		loadStations();
		// 翠湖路 is station 101 and 万寿宫 is 104. The trip passes 3 stations in 8 minutes for 2 yuan,
		// and the stop list has 5 rows.
		Stations from = db().getStationByName("翠湖路");
		Intent intent = new Intent().putExtra("way", new CollectWay(from, db().getStationByName("万寿宫")));
		WayDetailActivity detail = Robolectric.buildActivity(WayDetailActivity.class, intent).setup().get();
		assertEquals("8 分钟", ((TextView) detail.findViewById(R.id.way_detail_time_tv)).getText().toString());
		assertEquals("2 元", ((TextView) detail.findViewById(R.id.way_detail_money_tv)).getText().toString());
		assertEquals("3 站", ((TextView) detail.findViewById(R.id.way_detail_stations_tv)).getText().toString());
		ListView stops = (ListView) detail.findViewById(R.id.way_detail_station_lv);
		assertEquals(5, stops.getCount());
		View first = stops.getAdapter().getView(1, null, stops);
		assertEquals("前往 绿茵路 方向", ((TextView) first.findViewById(R.id.kaiwang_tv)).getText().toString());
		View last = stops.getAdapter().getView(4, null, stops);
		assertEquals("8分钟", ((TextView) last.findViewById(R.id.way_detail_item_staion_tail)).getText().toString());

		View collect = detail.findViewById(R.id.way_detail_collect_rl);
		// The collect control toggles: a first click saves the way as a favourite and a second
		// click removes it.
		collect.performClick();
		assertTrue(db().isCollectWay(from.getStation_id(), 104));
		collect.performClick();
		assertFalse(db().isCollectWay(from.getStation_id(), 104));

		detail.findViewById(R.id.way_detail_share_rl).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing() && share.findViewById(R.id.share_qq) != null);
		// share_cancle closes the share dialog.
		share.findViewById(R.id.share_cancle).performClick();
		assertFalse(share.isShowing());

		detail.findViewById(R.id.way_detail_timesable_rl).performClick();
		Intent times = nextStarted(detail);
		assertEquals(StationDetailActivity.class.getName(), times.getComponent().getClassName());
		// The timetable link sets stationTime 1 and stores the start station 101 in
		// SaveTransmitStation. Clicking stop row 2 stores 102 instead.
		assertEquals(1, times.getIntExtra("stationTime", 0));
		assertEquals(101, SaveTransmitStation.getStation_id());
		stops.performItemClick(stops, 2, 2);
		assertEquals(102, SaveTransmitStation.getStation_id());

		WebView web = (WebView) detail.findViewById(R.id.frag_subway_webview);
		// onPageFinished is called directly, and the activity then loads route data into the page
		// as a javascript: URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:initData([{"));
		// A step posted for later runs after 300 ms of looper time and loads location data that
		// includes 万寿宫.
		shadowOf(detail.getMainLooper()).idleFor(Duration.ofMillis(300));
		String mark = shadowOf(web).getLastLoadedUrl();
		assertTrue(mark.startsWith("javascript:initLocationData({") && mark.contains("万寿宫"));
	}
}
