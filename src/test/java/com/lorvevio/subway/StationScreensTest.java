/*
 * Robolectric tests of the station screens. They cover the station list and its recent-station
 * record, the station detail page (paged nearby places, exits, favourite toggle, first/last trains
 * and upcoming departures), and the timetable with its direction and day switches. Each test fills
 * the database first with the inherited loadStations(). Static helpers count data rows, fire
 * pull-to-refresh through the listener the library keeps privately, read TextViews, and delete
 * first/last train rows so a station lacks them.
 */
package com.lorvevio.subway;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvevio.subway.activity.StationDetailActivity;
import com.lorvevio.subway.activity.StationInformationActivity;
import com.lorvevio.subway.activity.TimetableActivity;
import com.lorvevio.subway.adapter.StationDetailTimeAdapter;
import com.lorvevio.subway.bean.SaveTransmitStation;
import com.lorvevio.subway.database.DBManager;
import com.lorvevio.subway.database.MyDataBaseHelper;
import com.lorvevio.subway.entity.Times;
import com.lorvevio.www.subway.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station list, station detail with its three pages, the timetable. */
public class StationScreensTest extends AppTestCase {

	static int rows(ListView list) {
		// ListView.getCount includes header and footer views, which PullToRefreshListView adds, so
		// they are subtracted to leave adapter rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Pulls a PullToRefreshListView down (false) or up (true), as the gesture's listener gets it. */
	@SuppressWarnings("unchecked")
	static void pull(PullToRefreshListView view, boolean up) throws Exception {
		// The listener lives in a private field of PullToRefreshBase. Reflection reads it so the
		// refresh callbacks can be fired without a touch gesture.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		// The screen must have set an OnRefreshListener2; if the field holds nothing, the call
		// below throws NullPointerException.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Deletes the first/last train rows that match where. */
	private static void dropStartEnd(String where, String... args) {
		// Each call opens the database through DBManager and closes it after the delete.
		SQLiteDatabase sql = DBManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase();
		sql.delete(MyDataBaseHelper.STARTEND_TABLE, where, args);
		sql.close();
	}

	/**
	 * Builds Times rows holding only the time string, to feed StationDetailTimeAdapter directly.
	 */
	private static List<Times> times(String... values) {
		List<Times> list = new ArrayList<Times>();
		for (String value : values) {
			Times times = new Times();
			times.setTimes(value);
			list.add(times);
		}
		return list;
	}

	@Test
	public void stationListMarksTheTappedStationRecentAndOpensIt() throws Exception {
		loadStations();
		StationInformationActivity list = Robolectric.buildActivity(StationInformationActivity.class).setup().get();
		ListView stations = (ListView) list.findViewById(R.id.station_pinnedlistview);
		// All eleven loaded stations are listed.
		assertEquals(11, stations.getCount());
		// Position 3 is station 104, 万寿宫. The tap stores its id in the static SaveTransmitStation
		// and records it as most recent before starting the detail screen.
		stations.performItemClick(stations, 3, 3);
		assertEquals(104, SaveTransmitStation.getStation_id());
		assertEquals("万寿宫", db().getRecentyStation().get(0).getStation());
		assertEquals(StationDetailActivity.class.getName(), nextStarted(list).getComponent().getClassName());
	}

	@Test
	public void stationDetailShowsNearbyPlacesExitsAndTheFavouriteToggle() throws Exception {
		loadStations();
		// The detail screen reads its station from the static SaveTransmitStation, so the id is
		// set before the activity is built.
		SaveTransmitStation.setStation_id(103);
		StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class).setup().get();
		assertEquals("八一广场", text(detail.getWindow().getDecorView(), R.id.station_detail_tv));
		assertEquals(detail.getResources().getColor(R.color.home_below_text_color),
				((TextView) detail.findViewById(R.id.station_detail_nearby_tv)).getCurrentTextColor());
		PullToRefreshListView nearby = (PullToRefreshListView) detail.findViewById(R.id.station_detail_nearby_lv);
		// The first page holds 20 places. One pull up adds the second page of 8, for 28. A further
		// pull up finds no more pages and only toasts.
		idleUntil(() -> rows(nearby.getRefreshableView()) == 20);
		pull(nearby, true);
		idleUntil(() -> rows(nearby.getRefreshableView()) == 28);
		pull(nearby, true);
		assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
		// pull-down reloads page 0 in place of the list
		pull(nearby, false);
		idleUntil(() -> rows(nearby.getRefreshableView()) == 20);

		ListView exits = (ListView) detail.findViewById(R.id.station_detail_exit_lv);
		// Station 103 is expected to have two exits; text2 of the first row holds its description.
		assertEquals(2, exits.getCount());
		assertEquals("八一广场北侧", text(exits.getAdapter().getView(0, null, exits), android.R.id.text2));

		// Each tap flips the collect flag stored in the database: 0 to 1, then back to 0.
		detail.findViewById(R.id.station_detail_collect_img).performClick();
		assertEquals(1, db().getStationByID(103).getCollect());
		detail.findViewById(R.id.station_detail_collect_img).performClick();
		assertEquals(0, db().getStationByID(103).getCollect());
	}

	@Test
	public void departuresShowFirstLastAndTheNextHourPerDay() throws Exception {
		loadStations();
		SaveTransmitStation.setStation_id(103);
		// The stationTime extra opens the detail screen on its departures page.
		Intent intent = new Intent().putExtra("stationTime", 1);
		StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
		idle();
		View page = detail.getWindow().getDecorView();
		assertEquals("开往 翠湖路", text(page, R.id.detail_frist_staion));
		// One first/last line per direction, for weekdays by default.
		assertEquals("首末06:39 - 22:39", text(page, R.id.detail_frist_time));
		assertEquals("首末06:36 - 22:36", text(page, R.id.detail_second_time));
		ListView departures = (ListView) detail.findViewById(R.id.station_detail_time_lv);
		// The departure list has as many rows as the busier direction within the next hour. 399
		// and 396 are the first trains in minutes: 06:39 is 6*60+39.
		assertEquals(Math.max(nextHour(399), nextHour(396)), rows(departures));

		detail.findViewById(R.id.sunday_date_tv).performClick();
		// Switching to Sunday changes the first/last times shown.
		assertEquals("首末07:09 - 22:09", text(page, R.id.detail_frist_time));
		// a recycled row shows nothing past the shorter column's end
		StationDetailTimeAdapter columns = new StationDetailTimeAdapter(times("06:39", "06:47"), times("06:36"), detail);
		// Row 0's view is recycled for row 1. The second column has only one time, so the reused
		// text must be cleared to empty.
		View row = columns.getView(1, columns.getView(0, null, departures), departures);
		assertEquals("", text(row, R.id.detail_second_time_item_tv));

		// Sundays without direction-2 first/last trains show neither direction's times
		dropStartEnd("station_id=? and is_weekday='2' and contact='2'", "103");
		detail.findViewById(R.id.sunday_date_tv).performClick();
		assertEquals("首末 - ", text(page, R.id.detail_frist_time));
	}

	/** weekday departures every 8 minutes from first (minutes) to 16 h later, within the next hour */
	private static int nextHour(int first) {
		// Minutes since midnight on the local clock, so the expected count depends on when the
		// test runs.
		int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
		int count = 0;
		// 399 + 960 = 1359 minutes, or 22:39, matches the last weekday train checked above.
		for (int t = first; t <= first + 960; t += 8) {
			// Both ends are inclusive, so a 60-minute window holds 7 or 8 departures eight minutes
			// apart.
			if (t >= now && t <= now + 60) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void timetableListsMinutesAndFirstLastInBothOrders() throws Exception {
		loadStations();
		TimetableActivity timetable = Robolectric.buildActivity(TimetableActivity.class).setup().get();
		ListView list = (ListView) timetable.findViewById(R.id.timetable_listview);
		// Eleven stations, the first being 翠湖路 with "0" in its minutes column.
		assertEquals(11, list.getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("翠湖路", text(first, R.id.timetable_item_tv_content));
		assertEquals("0", text(first, R.id.timetable_item_tv_one));
		assertEquals("(06:30/22:30)", text(first, R.id.timetable_item_tv_1));
		// a station without first/last trains leaves the recycled row's times empty
		dropStartEnd("station_id=? and is_workday='1' and contact='2'", "102");
		assertEquals("", text(list.getAdapter().getView(1, first, list), R.id.timetable_item_tv_1));
		// Re-inflated because the earlier view was recycled into row 1.
		first = list.getAdapter().getView(0, null, list);
		View last = list.getAdapter().getView(10, null, list);
		// Only the final row, position 10, shows the bottom block, reading "26".
		assertEquals(View.VISIBLE, last.findViewById(R.id.below_rl).getVisibility());
		assertEquals("26", text(last, R.id.belom_item_tv_one));

		timetable.findViewById(R.id.hend_switch_rl).performClick();
		// The list is looked up again after the direction switch, which puts 瑶湖西 first.
		list = (ListView) timetable.findViewById(R.id.timetable_listview);
		assertEquals("瑶湖西", text(list.getAdapter().getView(0, null, list), R.id.timetable_item_tv_content));
		assertEquals("(06:33/22:33)", text(list.getAdapter().getView(1, null, list), R.id.timetable_item_tv_1));

		// Saturday and then Sunday change the first/last times while keeping the reversed order.
		// Sunday also swaps which round indicator is visible.
		timetable.findViewById(R.id.saturday_round).performClick();
		assertEquals("(07:00/22:30)", text(list.getAdapter().getView(0, null, list), R.id.timetable_item_tv_1));
		timetable.findViewById(R.id.sunday_round).performClick();
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.sunday_round_two).getVisibility());
		assertEquals(View.GONE, timetable.findViewById(R.id.week_round_two).getVisibility());
		assertEquals("瑶湖西", text(list.getAdapter().getView(0, null, list), R.id.timetable_item_tv_content));
		assertEquals("(07:00/22:00)", text(list.getAdapter().getView(0, null, list), R.id.timetable_item_tv_1));
	}
}
