/*
 * Checks MyDataBaseUtil and CalculationTime against the stations the splash loads from the stub
 * server, 11 of them after loadStations. updateData replaces the station data only for a higher
 * version and clears favourites when it does. Favourites and recents are stored apart, and
 * timetables are filtered by day type and direction. The file also covers the nearest station to a
 * point, the stops between two stations and the next-hour window of CalculationTime. Apart from
 * the last, each test starts with loadStations and then reads through db().
 */
package com.lorvevio.subway;

import com.lorvevio.subway.bean.OutBean;
import com.lorvevio.subway.bean.StartendBean;
import com.lorvevio.subway.bean.StationsDataBean;
import com.lorvevio.subway.bean.TimesBean;
import com.lorvevio.subway.database.MyDataBaseUtil;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.entity.Times;
import com.lorvevio.subway.helper.CalculationTime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of MyDataBaseUtil and CalculationTime that the screens rest on. */
public class DatabaseRulesTest extends AppTestCase {

	/**
	 * Builds a station with one 08:00 departure and one exit "A口"/"东侧". Only the id, version,
	 * location and interval vary, and the name is "站" followed by the id.
	 */
	private static StationsDataBean station(String id, String version, String location, String interval) {
		ArrayList<TimesBean> times = new ArrayList<TimesBean>(Arrays.asList(new TimesBean("08:00", "1", "1", "1")));
		ArrayList<OutBean> out = new ArrayList<OutBean>(Arrays.asList(new OutBean("A口", "东侧")));
		return new StationsDataBean(id, "站" + id, "115850000", "28680000", "10", "20", version, "3", interval,
				location, "站1", "站3", "1.5", times, out, new ArrayList<StartendBean>());
	}

	@Test
	public void updateReplacesTheStationsOnlyForANewVersion() throws Exception {
		loadStations();
		db().insertCollectStation(103);
		// A list with version "1" does not replace the loaded data: the count stays 11 and the
		// favourite 103 survives. An empty list, on the next line, also changes nothing.
		db().updateData(Arrays.asList(station("1", "1", "1", "00:00:00")));
		assertEquals(11, db().getStations().size());
		assertEquals(1, db().getCollectStations().size());
		db().updateData(new ArrayList<StationsDataBean>());
		assertEquals(11, db().getStations().size());

		// Version "2" replaces all stations. The count becomes 3, favourites are cleared, and
		// station 103's exits disappear with it.
		db().updateData(Arrays.asList(station("1", "2", "1", "00:00:00"), station("2", "2", "2", "00:01:30"),
				station("3", "2", "3", "00:02:31")));
		assertEquals(2, db().getVersion());
		assertEquals(3, db().getStations().size());
		assertEquals(0, db().getCollectStations().size());
		assertEquals("东侧", db().getOutBoundData(2).get(0).getResume());
		assertEquals(0, db().getOutBoundData(103).size());
		// whole minutes, a remainder above 30 seconds counting as one more
		assertEquals("1", CalculationTime.getSubtractionTimeValues("1", "2", RuntimeEnvironment.getApplication()));
		assertEquals("3", CalculationTime.getSubtractionTimeValues("1", "3", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void favouritesAndRecentsAreKeptApart() throws Exception {
		loadStations();
		MyDataBaseUtil db = db();
		db.insertCollectStation(101);
		// The first save returns true and a repeat for the same station returns false.
		assertTrue(db.saveRecentyStation(101));
		assertFalse(db.saveRecentyStation(101));
		db.deleteRecentyStation(101);
		// Deleting the recent leaves the favourite of the same station in place.
		assertEquals(0, db.getRecentyStation().size());
		assertEquals("翠湖路", db.getCollectStations().get(0).getStation());

		CollectWay way = new CollectWay(db.getStationByID(101), db.getStationByID(108));
		db.saveCollectWayData(way);
		db.saveRecentyWay(way);
		// Saving the same way twice still leaves a single recent row.
		db.saveRecentyWay(way);
		assertEquals(1, db.getRecentyWay().size());
		assertEquals(1, db.getCollectWay().size());
		assertTrue(db.isCollectWay(101, 108));
		// Removing the favourite way leaves the recent way, and only deleteRecentyWay removes
		// that.
		db.deleteCollectWay(101, 108);
		assertFalse(db.isCollectWay(101, 108));
		assertEquals(1, db.getRecentyWay().size());
		db.deleteRecentyWay(101, 108);
		assertEquals(0, db.getRecentyWay().size());
	}

	@Test
	public void departuresAndFirstLastFilterByDayAndDirection() throws Exception {
		loadStations();
		// The counts and first times below come from the stub server's timetable for station 103.
		// Every row returned for these arguments has is_workdays "1" and contact "1".
		List<Times> weekday = db().getTimesDataForDate(103, 1, "1");
		assertEquals(121, weekday.size());
		assertEquals("06:39", weekday.get(0).getTimes());
		for (Times t : weekday) {
			assertEquals("1", t.getIs_workdays());
			assertEquals("1", t.getContact());
		}
		assertEquals(94, db().getTimesDataForDate(103, 2, "2").size());
		assertEquals("07:09", db().getTimesDataForDate(103, 3, "1").get(0).getTimes());
		assertEquals(76, db().getTimesDataForDate(103, 3, "1").size());
		assertEquals("07:06", db().getStartEndDataForDate(103, 2, 2).get(0).getStart_time());
		assertEquals("22:09", db().getStartEndDataForDate(103, 3, 1).get(0).getEnd_time());
		// any contact but 1 means direction 2
		assertEquals("06:36", db().getStartEndDataForDate(103, 1, 0).get(0).getStart_time());
	}

	@Test
	public void nearestStationAndStopsInTravelOrder() throws Exception {
		loadStations();
		// Latitude comes before longitude. Two nearby points resolve to two different nearest
		// stations.
		assertEquals("万寿宫", MyDataBaseUtil.getNearsByStations(RuntimeEnvironment.getApplication(), 28.6829, 115.8615).getStation());
		assertEquals("北湖", MyDataBaseUtil.getNearsByStations(RuntimeEnvironment.getApplication(), 28.7101, 115.856).getStation());
		List<Stations> stops = db().getWayDetailStations(db().getStationByName("万寿宫"), db().getStationByName("翠湖路"));
		StringBuilder names = new StringBuilder();
		for (Stations s : stops) {
			names.append(s.getStation()).append(' ');
		}
		// The stops run from the start to the end, both included, in travel order.
		assertEquals("万寿宫 八一广场 青山路口 翠湖路 ", names.toString());
	}

	@Test
	public void nextHourWindowIncludesBothEnds() {
		// now is minutes since midnight. For example, 9:05 gives 545.
		java.util.Calendar c = java.util.Calendar.getInstance();
		int now = c.get(java.util.Calendar.HOUR_OF_DAY) * 60 + c.get(java.util.Calendar.MINUTE);
		// The window is inclusive at both ends: now and now + 60 pass, while now + 61 and now - 1
		// fail.
		assertTrue(CalculationTime.getNetHourValue(hhmm(now)));
		assertTrue(CalculationTime.getNetHourValue(hhmm(now + 60)));
		assertFalse(CalculationTime.getNetHourValue(hhmm(now + 61)));
		assertFalse(CalculationTime.getNetHourValue(hhmm(now - 1)));
	}

	/**
	 * There is no zero padding: 545 gives "9:5" and 60 gives "1:0".
	 */
	private static String hhmm(int minutes) {
		return minutes / 60 + ":" + minutes % 60;
	}
}
