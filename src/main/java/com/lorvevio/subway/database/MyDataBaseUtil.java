/*
 * Stores and queries subway data in the local SQLite database through a shared SQLiteTemplate. The
 * data covers stations, station exits, train times, first and last trains, and saved or recent
 * routes. updateData replaces the four station-related tables only when the incoming data version
 * differs from the stored one. The station and route flag methods toggle collect and is_recenty
 * columns instead of creating separate tables. The query methods share a few row-mapping helpers,
 * and most of them return null or false after logging when anything throws. The getNear… methods
 * find the station closest to a map point or a GPS position.
 */
package com.lorvevio.subway.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.util.Log;

import com.lorvevio.subway.bean.OutBean;
import com.lorvevio.subway.bean.StartendBean;
import com.lorvevio.subway.bean.StationsDataBean;
import com.lorvevio.subway.bean.TimesBean;
import com.lorvevio.subway.entity.CollectWay;
import com.lorvevio.subway.entity.OutBound;
import com.lorvevio.subway.entity.StartEnd;
import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.entity.Times;
import com.lorvevio.subway.utils.MapDistance;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作工具
 * 
 */
public class MyDataBaseUtil {

	/**
	 * Half-width of the square search box, in the stations' x/y map units, used by
	 * getNearStationByPoint. For a point at (200, 300) the box is x 140–260 and y 240–360.
	 */
	private static final int RADIUS = 60;
	private final String DATABASE_LOG = "dataBase_log";

	/**
	 * Shared executor for every SQL statement here; it is set once in the constructor from the
	 * DBManager helper.
	 */
	private SQLiteTemplate template = null;
	/**
	 * Lazily created single instance; it is built with the Context of the first getInstance call,
	 * and later Contexts are ignored.
	 */
	private static MyDataBaseUtil dataBaseUtil = null;

	/**
	 * 获得工具类实例对象
	 * 
	 * @param ctx
	 *            上下文对象
	 * @return
	 */
	public static MyDataBaseUtil getInstance(Context ctx) {
		// Only the first call constructs the utility; every later call returns that same object.
		if (dataBaseUtil == null) {
			dataBaseUtil = new MyDataBaseUtil(ctx);
		}
		return dataBaseUtil;
	}

	/**
	 * 私有构造函数
	 */
	private MyDataBaseUtil(Context context) {
		// 获取dbhelper
		DBManager dbHelper = DBManager.getInstance(context);
		// Obtains the template before any public method runs, so every method below can use
		// template without a null check.
		template = SQLiteTemplate.getInstance(dbHelper, false);
	}

	/**
	 * 保存数据
	 * 
	 * @param stations
	 */
	public void updateData(final List<StationsDataBean> stations) {
		// Any failure, including an empty list, an unparsable version string or a failed delete,
		// is caught and logged, and the caller is not told.
		try {
			// The whole batch is assumed to share one version, so only the first element is read.
			// An empty list throws here and nothing is deleted.
			int newVersion = Integer.parseInt(stations.get(0).getVersion());// 新数据版本
			// Returns -1 when the version query fails, which then forces a full reload.
			int oldVersion = getVersion();// 本地数据版本
			// 若本地数据版本为未保存 或者 本地数据版本和新数据版本不一致 则更新数据（先清空再保存）
			if (oldVersion == -1 || newVersion != oldVersion) {
				// Clears four tables before inserting; station rows carry the collect and
				// is_recenty flags, so those flags are lost with the old rows, while the
				// COLLECT_WAY table is not touched.
				template.execSQL("DELETE FROM " + MyDataBaseHelper.STATION_TABLE);
				template.execSQL("DELETE FROM " + MyDataBaseHelper.OUTBOUND_TABLE);
				template.execSQL("DELETE FROM " + MyDataBaseHelper.TIMES_TABLE);
				template.execSQL("DELETE FROM " + MyDataBaseHelper.STARTEND_TABLE);
				// Runs only after all four deletes, so the new data lands in empty tables; when
				// the versions match, the method returns without writing anything.
				template.insertMoreData(stations);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "updateData ERROR");
		}
	}

	/**
	 * 获取本地数据版本(查询失败时返回-1)
	 * 
	 * @return 本地数据版本
	 */
	public int getVersion() {
		// -1 is the "unknown version" marker that updateData treats as a reason to reload.
		int version = -1;
		try {
			// Maps a single cursor row to its integer version column.
			final SQLiteTemplate.RowMapper<Integer> map = new SQLiteTemplate.RowMapper<Integer>() {

				@Override
				public Integer mapRow(Cursor cursor, int index) {
					return cursor.getInt(cursor.getColumnIndex("version"));
				}
			};
			// No WHERE clause: the query reads a version from whatever row queryForObject maps,
			// relying on every station row holding the same version.
			String sql = "SELECT version FROM " + MyDataBaseHelper.STATION_TABLE;
			version = template.queryForObject(map, sql, new String[] {});
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * 保存站点对象
	 * 
	 * @param station
	 *            站点数据
	 * @return 保存结果
	 */
	public boolean saveStationInfo(StationsDataBean station) {
		// Stays false when any parse or the insert throws; since the insert comes after all puts,
		// a bad numeric field means no row is written.
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			// Several fields arrive as strings and are parsed here. For example, an id of "12"
			// becomes the integer 12, and a non-numeric value throws NumberFormatException into
			// the catch.
			values.put("station_id", Integer.parseInt(station.getId()));
			values.put("station", station.getStation());
			values.put("belong_path", Integer.parseInt(station.getBelong_path()));
			values.put("longitude", station.getLongitude());
			values.put("latitude", station.getLatitude());
			values.put("x", Integer.parseInt(station.getX()));
			values.put("y", Integer.parseInt(station.getY()));
			values.put("version", Integer.parseInt(station.getVersion()));
			values.put("intervaltime", station.getIntervaltime());
			values.put("location", Integer.parseInt(station.getLocation()));
			values.put("startpoint", station.getStartpoint());
			values.put("terminus", station.getTerminus());
			values.put("distance", Float.parseFloat(station.getDistance()));
			// Each newly saved station starts as not collected; insertCollectStation and
			// deleteCollectStation later toggle this column.
			values.put("collect", 0);
			template.insert(MyDataBaseHelper.STATION_TABLE, values);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveStationInfo ERROR");
		}
		return result;
	}

	/**
	 * 保存OutBound数据
	 * 
	 * @param out
	 *            OutBound对象
	 * @param station_id
	 *            站点ID
	 * @return 保存结果
	 */
	public boolean saveOutBoundData(final OutBean out, String station_id) {
		// Returns true only if the insert did not throw.
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			// station_id is stored as the caller's string, unparsed; getOutBoundData later matches
			// it against a quoted value.
			values.put("station_id", station_id);
			values.put("outbound", out.getOutbound());
			values.put("resume", out.getResume());
			template.insert(MyDataBaseHelper.OUTBOUND_TABLE, values);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveOutBoundData ERROR");
		}
		return result;
	}

	/**
	 * 保存Timetable(时间使用)数据
	 * 
	 * @param time
	 *            Timetable对象
	 * @param station_id
	 *            站点ID
	 */
	private void saveTimeData(TimesBean time, String station_id) {
		// Failures are only logged; the method returns nothing, so callers cannot tell whether the
		// row was written.
		try {
			ContentValues values = new ContentValues();
			values.put("station_id", station_id);
			values.put("times", time.getTimes());
			values.put("contact", time.getContact());
			// The day-type flags are stored as given; getTimesDataForDate later filters on
			// is_workdays '1' or '2' and is_weekdays '2'.
			values.put("is_weekdays", time.getIs_weekdays());
			values.put("is_workdays", time.getIs_workdays());
			template.insert(MyDataBaseHelper.TIMES_TABLE, values);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveTimeData ERROR");
		}
	}

	/**
	 * 保存StartEnd(始发终点使用)数据
	 * 
	 * @param startEnd
	 *            StartEnd对象
	 * @param station_id
	 *            站点ID
	 */
	private void saveStartEndData(StartendBean startEnd, String station_id) {
		// Like saveTimeData, errors are only logged. The columns here use the singular
		// is_weekday/is_workday, unlike the times table.
		try {
			ContentValues values = new ContentValues();
			values.put("station_id", station_id);
			values.put("station_name", startEnd.getStation_name());
			values.put("start_time", startEnd.getStart_time());
			values.put("end_time", startEnd.getEnd_time());
			values.put("is_weekday", startEnd.getIs_weekday());
			values.put("is_workday", startEnd.getIs_workday());
			values.put("contact", startEnd.getContact());
			template.insert(MyDataBaseHelper.STARTEND_TABLE, values);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveStartEndData ERROR");
		}
	}

	/**
	 * 收藏站点(0表示未收藏--默认)
	 * 
	 * @param station_id
	 * @return result
	 */
	public boolean insertCollectStation(int station_id) {
		// true means execSQL did not throw, not that a row changed; an unknown station_id updates
		// nothing and still returns true.
		boolean result = false;
		try {
			// Marks the station as collected by setting the flag on its existing row instead of
			// inserting a new one.
			String sql = "update " + MyDataBaseHelper.STATION_TABLE + " set collect =1"
					+ " where station_id = " + station_id;
			template.execSQL(sql);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "insertCollectStation() ERROR");
		}
		return result;
	}

	/**
	 * 收藏wayDetail信息
	 * 
	 * @param way
	 * @return
	 */
	public boolean saveCollectWayData(CollectWay way) {
		// Favourite routes and recent routes share the COLLECT_WAY table, and is_recenty tells
		// them apart.
		boolean result = false;
		try {
			ContentValues values = new ContentValues();
			// Only the id, name and location of each end station are saved, which is all the
			// getCollectWay mapper restores.
			values.put("start_station_id", way.getStartStation().getStation_id());
			values.put("end_station_id", way.getEndStation().getStation_id());
			values.put("start_station", way.getStartStation().getStation());
			values.put("end_station", way.getEndStation().getStation());
			values.put("sLoc", way.getStartStation().getLocation());
			values.put("eLoc", way.getEndStation().getLocation());
			// A value of 0 marks a favourite. Unlike saveRecentyWay, there is no duplicate check,
			// so saving the same pair twice creates two rows.
			values.put("is_recenty", 0);
			template.insert(MyDataBaseHelper.COLLECT_WAY, values);
			result = true;
			Log.i(DATABASE_LOG, "saveCollectWayData() run");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveCollectWayData() ERROR");
		}
		return result;
	}

	/**
	 * 保存最近搜索站点信息
	 * 
	 * @param station_id
	 * @return result
	 */
	public boolean saveRecentyStation(int station_id) {
		// Returns true only when this call set the flag; it returns false when the station was
		// already recent or when an error occurred.
		boolean result = false;
		try {
			String sql = "SELECT COUNT(*) FROM " + MyDataBaseHelper.STATION_TABLE + " WHERE station_id=? and is_recenty="
					+ 1;
			// station_id is bound as a string parameter; SQLite's column affinity lets it match
			// the integer column.
			boolean isSaved = template.isExistsBySQL(sql, new String[] { station_id + "" });
			// The flag is set only once per station, so repeated searches do not issue redundant
			// updates.
			if (!isSaved) {
				String sql2 = "UPDATE " + MyDataBaseHelper.STATION_TABLE + " SET is_recenty=" + 1
						+ " WHERE station_id=" + station_id;
				template.execSQL(sql2);
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveRecentyStation() ERROR");
		}
		return result;
	}

	/**
	 * 保存最近搜索线路
	 * 
	 * @param way
	 */
	public void saveRecentyWay(CollectWay way) {
		try {
			// Builds the duplicate check for recent routes only; a favourite row for the same pair
			// does not block adding a recent row.
			String sql1 = "SELECT COUNT(*) FROM " + MyDataBaseHelper.COLLECT_WAY + " where start_station_id ='"
					+ way.getStartStation().getStation_id() + "' and end_station_id ='" + way.getEndStation().getStation_id()
					+ "' and is_recenty =" + 1;
			boolean isSaved = template.isExistsBySQL(sql1, null);
			// Inserts only when no recent row exists for this start/end pair, which keeps each
			// pair at most once in the recent list.
			if (!isSaved) {
				ContentValues values = new ContentValues();
				values.put("start_station", way.getStartStation().getStation());
				values.put("end_station", way.getEndStation().getStation());
				values.put("start_station_id", way.getStartStation().getStation_id());
				values.put("end_station_id", way.getEndStation().getStation_id());
				values.put("sLoc", way.getStartStation().getLocation());
				values.put("eLoc", way.getEndStation().getLocation());
				// A value of 1 marks a recent route, the value that getRecentyWay and
				// deleteRecentyWay filter on.
				values.put("is_recenty", 1);
				template.insert(MyDataBaseHelper.COLLECT_WAY, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "saveRecentyWay() ERROR");
		}
	}

	/**
	 * 页面查询站点列表(根据条件)
	 * 
	 * @param where
	 *            查询条件
	 * @return 查询数据集合
	 */
	public List<Stations> getStations(String where) {
		// Returns null on failure, so callers must handle null as well as an empty list.
		List<Stations> stations = null;
		try {
			// where is appended raw after the table name, so callers pass the whole clause
			// including its keyword, such as " where …" or " order by …". An empty string returns
			// every row.
			String sql = "select * from " + MyDataBaseHelper.STATION_TABLE + " " + where;
			// Copies every station column into a Stations object; getNearStationByPoint repeats
			// the same mapping.
			final SQLiteTemplate.RowMapper<Stations> map = new SQLiteTemplate.RowMapper<Stations>() {
				@Override
				public Stations mapRow(Cursor cursor, int index) {
					Stations station = new Stations();
					station.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
					station.setStation(cursor.getString(cursor.getColumnIndex("station")));
					station.setBelong_path(cursor.getInt(cursor.getColumnIndex("belong_path")));
					station.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
					station.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
					station.setX(cursor.getInt(cursor.getColumnIndex("x")));
					station.setY(cursor.getInt(cursor.getColumnIndex("y")));
					station.setVersion(cursor.getString(cursor.getColumnIndex("version")));
					station.setIntervaltime(cursor.getString(cursor.getColumnIndex("intervaltime")));
					station.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
					station.setStartpoint(cursor.getString(cursor.getColumnIndex("startpoint")));
					station.setTerminus(cursor.getString(cursor.getColumnIndex("terminus")));
					station.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
					station.setCollect(cursor.getInt(cursor.getColumnIndex("collect")));
					return station;
				}
			};
			stations = template.queryForList(map, sql, new String[] {});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStations() ERROR");
		}
		return stations;
	}

	/**
	 * 根据location升序获取站点表数据
	 * 
	 * @return stations
	 */
	public List<Stations> getStations() {
		// Stations in ascending location order, the order getNearsByStations scans.
		List<Stations> stations = null;
		try {
			String where = " order by location asc";
			stations = getStations(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStations ERROR");
		}
		return stations;
	}

	/**
	 * 根据location降序获取站点表数据
	 * 
	 * @return stations
	 */
	public List<Stations> getStationsByDESC() {
		// Same as getStations() but in descending location order.
		List<Stations> stations = null;
		try {
			String where = " order by location desc";
			stations = getStations(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStationsByDESC ERROR");
		}
		return stations;
	}

	/**
	 * 根据站点ID获取Station对象
	 * 
	 * @param stationID
	 * @return
	 */
	public Stations getStationByID(int stationID) {
		// Returns null when no row matches, because get(0) on an empty list throws and the catch
		// swallows it.
		Stations station = null;
		try {
			String where = " where station_id =" + stationID;
			// If several rows share the id, the first one returned wins.
			station = getStations(where).get(0);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStationByID() ERROR");
		}
		return station;
	}

	/**
	 * 根据相对位置获取Station对象
	 * 
	 * @param loc
	 * @return
	 */
	public Stations getStationByLoc(int loc) {
		// The query runs twice. When no station has this location, get(0) throws, and the method
		// logs and returns null.
		Stations station = null;
		try {
			String where = " where location =" + loc;
			if (getStations(where).size() >= 0) {
				station = getStations(where).get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStationByLoc() ERROR //loc=" + loc + e.getMessage());
		}
		return station;

	}

	/**
	 * 根据站点名称获取Station对象
	 * 
	 * @param name
	 * @return
	 */
	public Stations getStationByName(String name) {
		// A null name becomes the literal text "null" through String.valueOf, and it matches only
		// a station with that name.
		Stations station = null;
		try {
			// 单引号转义，防止名称破坏SQL语句
			String where = " where station ='" + String.valueOf(name).replace("'", "''") + "'";
			station = getStations(where).get(0);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStationByID() ERROR");
		}
		return station;
	}

	/**
	 * @return 获取收藏数据
	 */
	public List<Stations> getCollectStations() {
		// Collected stations have collect = 1, as set by insertCollectStation.
		List<Stations> stations = null;
		try {
			String where = " where collect = " + 1;
			stations = getStations(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, " getStation() ERROR");
		}
		return stations;
	}

	/**
	 * 获取最近搜索站点(查询列表)
	 * 
	 * @return
	 */
	public List<Stations> getRecentyStation() {
		// Recent stations have is_recenty = 1, as set by saveRecentyStation and cleared by
		// deleteRecentyStation.
		List<Stations> stations = null;
		try {
			String where = " where is_recenty = " + 1;
			stations = getStations(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getRecentyStation() ERROR");
		}
		return stations;
	}

	/**
	 * 按location顺序获取起点到终点之间的全部站点(含两端)
	 * 
	 * @param startStation
	 * @param endStation
	 * @return
	 */
	public List<Stations> getWayDetailStations(Stations startStation, Stations endStation) {
		// Stations on the route are found by consecutive location numbers, and one query runs per
		// step.
		int startLog = startStation.getLocation();
		int endLog = endStation.getLocation();
		Log.i(DATABASE_LOG, "startLog " + startLog);
		List<Stations> stations = new ArrayList<Stations>();
		// Walks upward or downward so the list always starts at the start station. For example,
		// locations 3 to 6 yield 3, 4, 5, 6, and 6 to 3 yield 6, 5, 4, 3. Equal locations give a
		// single station.
		if (endLog > startLog) {
			for (int i = startLog; i <= endLog; i++) {
				// getStationByLoc returns null for a gap in the numbering, so the list can contain
				// null entries.
				Stations loc = getStationByLoc(i);
				stations.add(loc);
			}
		} else {
			for (int i = startLog; i >= endLog; i--) {
				Stations loc = getStationByLoc(i);
				stations.add(loc);
			}
		}
		return stations;
	}

	/**
	 * 获取收藏线路
	 * 
	 * @param where
	 * @return
	 */
	public List<CollectWay> getCollectWay(String where) {
		// Returns null on failure. As in getStations, where must include its own keyword.
		List<CollectWay> collectWays = null;
		try {
			String sql = "select * from " + MyDataBaseHelper.COLLECT_WAY + " " + where;
			final SQLiteTemplate.RowMapper<CollectWay> map = new SQLiteTemplate.RowMapper<CollectWay>() {

				@Override
				public CollectWay mapRow(Cursor cursor, int index) {
					// Rebuilds only the name, id and location of each end, matching what the save
					// methods store; the other Stations fields stay unset.
					Stations startStations = new Stations();
					Stations endStation = new Stations();
					startStations.setStation(cursor.getString(cursor.getColumnIndex("start_station")));
					startStations.setStation_id(cursor.getInt(cursor.getColumnIndex("start_station_id")));
					endStation.setStation(cursor.getString(cursor.getColumnIndex("end_station")));
					endStation.setStation_id(cursor.getInt(cursor.getColumnIndex("end_station_id")));
					startStations.setLocation(cursor.getInt(cursor.getColumnIndex("sLoc")));
					endStation.setLocation(cursor.getInt(cursor.getColumnIndex("eLoc")));
					CollectWay way = new CollectWay(startStations, endStation);
					way.setIs_recenty(cursor.getInt(cursor.getColumnIndex("is_recenty")));
					return way;
				}
			};
			collectWays = template.queryForList(map, sql, null);
		} catch (Exception e) {
			Log.e(DATABASE_LOG, "getCollectWay() ERROR");
			e.printStackTrace();
		}

		return collectWays;
	}

	/**
	 * 获取收藏的全部线路
	 * 
	 * @return
	 */
	public List<CollectWay> getCollectWay() {
		// A favourite is any row whose is_recenty is null or 0, so rows written without the flag
		// also count as favourites.
		List<CollectWay> CollectWays = null;
		try {
			// No parentheses are needed here, because this is the whole condition.
			String where = " where is_recenty is null or is_recenty=" + 0;
			CollectWays = getCollectWay(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getCollectWay ERROR");
		}
		return CollectWays;

	}

	/**
	 * 判断是否是收藏的线路
	 * 
	 * @param start_id
	 * @param end_id
	 * @return
	 */
	public boolean isCollectWay(int start_id, int end_id) {
		// The parentheses matter, because AND binds tighter than OR; without them, any row with a
		// null is_recenty would match whatever its station ids.
		String sql = "SELECT COUNT(*) FROM " + MyDataBaseHelper.COLLECT_WAY + " WHERE start_station_id =" + start_id
				+ " and end_station_id =" + end_id + " and (is_recenty IS NULL or is_recenty=" + 0 + ")";
		Log.i(DATABASE_LOG, "isCollectWay /// " + sql);
		// Unlike most methods here, exceptions are not caught and reach the caller.
		return template.isExistsBySQL(sql, new String[] {});
	}

	/**
	 * 判定是否是收藏站点
	 * 
	 * @param station_id
	 * @return
	 */
	public boolean isCollectStation(String station_id) {
		// station_id is bound as a parameter; exceptions from the check are not caught.
		String sql = "select count(*) from " + MyDataBaseHelper.STATION_TABLE + " where station_id =?"
				+ " and collect=" + 1;

		return template.isExistsBySQL(sql, new String[] { station_id });
	}

	/**
	 * 判定是否是最近搜索站点
	 * 
	 * @param station_id
	 * @return
	 */
	public boolean isRecentyStation(String station_id) {
		// Same pattern as isCollectStation but tests the recent flag.
		String sql = "select count(*) from " + MyDataBaseHelper.STATION_TABLE + " where station_id =? and is_recenty="
				+ 1;
		return template.isExistsBySQL(sql, new String[] { station_id });
	}

	/**
	 * 获取最近搜索线路(查询路线列表)
	 * 
	 * @return
	 */
	public List<CollectWay> getRecentyWay() {
		// Returns null on failure, and otherwise every route row flagged as recent.
		List<CollectWay> stations = null;
		try {
			String where = " where is_recenty =" + 1;
			stations = getCollectWay(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getRecentyWay() ERROR");
		}
		return stations;
	}

	/**
	 * 删除收藏站点
	 * 
	 * @param station_id
	 * @return
	 */
	public boolean deleteCollectStation(int station_id) {
		// Clears the collect flag rather than deleting the station row, so the station stays
		// listed.
		boolean result = false;
		try {
			// true is returned even if no row had this id, because execSQL reports no row count.
			String sql = "update " + MyDataBaseHelper.STATION_TABLE + " set collect =" + 0 + " where station_id = ?";
			template.execSQL(sql, new String[] { station_id + "" });
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "deleteCollectStation() ERROR");
		}
		return result;
	}

	/**
	 * 删除最近搜索站点
	 * 
	 * @param stationID
	 * @return
	 */
	public boolean deleteRecentyStation(int stationID) {
		boolean result = false;
		try {
			// Only resets is_recenty to 0; the station row itself remains.
			String sql = "update " + MyDataBaseHelper.STATION_TABLE + " set is_recenty =" + 0 + " where station_id =?";
			template.execSQL(sql, new String[] { stationID + "" });
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "deleteRecentyStation() ERROR");
		}
		return result;
	}

	/**
	 * 删除收藏的routeDetail页面中的数据
	 * 
	 * @param startStationID
	 * @param endStationID
	 * @return
	 */
	public boolean deleteCollectWay(int startStationID, int endStationID) {

		// Removes only favourite rows for the pair; a recent row for the same start and end
		// survives.
		boolean result = false;
		try {
			// The OR is grouped in parentheses so the id conditions apply to both the null and the
			// 0 case.
			String sql = "DELETE FROM " + MyDataBaseHelper.COLLECT_WAY
					+ " WHERE start_station_id = ? and end_station_id = ?  and (is_recenty is null or is_recenty ="
					+ 0 + ")";
			template.execSQL(sql, new String[] { startStationID + "", endStationID + "" });
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "deleteCollectWay() ERROR");
		}
		return result;
	}

	/**
	 * 删除最近搜索的一条路线
	 * 
	 * @param startStationID
	 * @param endStationID
	 * @return
	 */
	public boolean deleteRecentyWay(int startStationID, int endStationID) {
		// Removes only the recent row, so a favourite for the same pair is kept.
		boolean result = false;
		try {
			String sql = "DELETE FROM " + MyDataBaseHelper.COLLECT_WAY
					+ " WHERE start_station_id = ? and end_station_id = ?  and is_recenty =" + 1;
			template.execSQL(sql, new String[] { startStationID + "", endStationID + "" });
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "deleteRecentyWay ERROR");
		}
		return result;

	}

	/**
	 * 获取OutBound数据
	 * 
	 * @param station_id
	 *            站点ID
	 * @return 数据集合
	 */
	public List<OutBound> getOutBoundData(final int station_id) {
		// Returns null on failure and an empty list when the station has no exits.
		List<OutBound> outbounds = null;
		try {
			// The id is quoted to match the string form that saveOutBoundData stores.
			String sql = "select * from " + MyDataBaseHelper.OUTBOUND_TABLE + " where station_id = '" + station_id + "'";
			final SQLiteTemplate.RowMapper<OutBound> map = new SQLiteTemplate.RowMapper<OutBound>() {
				@Override
				public OutBound mapRow(Cursor cursor, int index) {
					OutBound outBound = new OutBound();
					outBound.setOutBound(cursor.getString(cursor.getColumnIndex("outbound")));
					outBound.setResume(cursor.getString(cursor.getColumnIndex("resume")));
					// The id comes from the method argument instead of the cursor, which is why
					// station_id is final.
					outBound.setStation_id(station_id + "");
					return outBound;
				}
			};
			outbounds = template.queryForList(map, sql, new String[] {});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getOutBoundData() ERROR");
		}
		return outbounds;
	}

	/**
	 * 获取车站Times数据
	 * 
	 * @param where
	 *            查询条件
	 * @return 数据集合
	 */
	public List<Times> getTimesData(String where) {
		// Public entry point with no bound arguments, so where must not contain ? placeholders.
		return getTimesData(where, new String[] {});
	}

	/**
	 * Shared by both callers. The args array supplies values for any ? placeholders in where.
	 */
	private List<Times> getTimesData(String where, String[] args) {
		List<Times> times = null;
		try {
			String sql = "select * from " + MyDataBaseHelper.TIMES_TABLE + " " + where;
			final SQLiteTemplate.RowMapper<Times> map = new SQLiteTemplate.RowMapper<Times>() {

				@Override
				public Times mapRow(Cursor cursor, int index) {
					Times time = new Times();
					time.setStation_id(cursor.getString(cursor.getColumnIndex("station_id")));
					time.setTimes(cursor.getString(cursor.getColumnIndex("times")));
					time.setContact(cursor.getString(cursor.getColumnIndex("contact")));
					time.setIs_weekdays(cursor.getString(cursor.getColumnIndex("is_weekdays")));
					time.setIs_workdays(cursor.getString(cursor.getColumnIndex("is_workdays")));
					return time;
				}
			};
			times = template.queryForList(map, sql, args);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getTimesData() ERROR");
		}
		return times;
	}

	/**
	 * 按日期类型查询车站Times数据
	 * 
	 * @param station_id
	 *            站点ID
	 * @param date
	 *            日期类型
	 * @param contact
	 * @return Times数据
	 */
	public List<Times> getTimesDataForDate(int station_id, int date, String contact) {
		// date selects the day-type filter: 1 means is_workdays '1', 2 means is_workdays '2', 3
		// means is_weekdays '2', and any other value adds no day filter.
		try {
			String where = " where station_id ='" + station_id + "'";
			switch (date) {
			case 1:
				where = where + " and is_workdays ='1'";
				break;
			case 2:
				where = where + " and is_workdays ='2'";
				break;
			case 3:
				where = where + " and is_weekdays ='2'";
				break;
			default:
				break;
			}
			where = where + " and contact =?";
			return getTimesData(where, new String[] { String.valueOf(contact) });
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getTimesDataForWorkerDay() ERROR");
		}
		// Reached only when building the query throws, since getTimesData already catches its own
		// errors.
		return null;
	}

	/**
	 * 获取首末车点数据(根据条件)
	 * 
	 * @param where
	 *            查询条件
	 * @return
	 */
	public List<StartEnd> getStartEndData(String where) {
		List<StartEnd> times = null;
		try {
			String sql = "select * from " + MyDataBaseHelper.STARTEND_TABLE + " " + where;
			final SQLiteTemplate.RowMapper<StartEnd> map = new SQLiteTemplate.RowMapper<StartEnd>() {

				@Override
				public StartEnd mapRow(Cursor cursor, int index) {
					StartEnd time = new StartEnd();
					time.setStation_id(cursor.getString(cursor.getColumnIndex("station_id")));
					time.setStation_name(cursor.getString(cursor.getColumnIndex("station_name")));
					time.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
					time.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
					time.setIs_weekday(cursor.getString(cursor.getColumnIndex("is_weekday")));
					time.setIs_workday(cursor.getString(cursor.getColumnIndex("is_workday")));
					time.setContact(cursor.getString(cursor.getColumnIndex("contact")));
					return time;
				}
			};
			times = template.queryForList(map, sql, new String[] {});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStartEndData() ERROR");
		}
		return times;
	}

	/**
	 * 获取首末车点数据
	 * 
	 * @param station_id
	 *            站点id
	 * @param date
	 *            日期类型
	 * @param contact
	 *            首末类型
	 * @return 首末车点数据
	 */
	public List<StartEnd> getStartEndDataForDate(int station_id, int date, int contact) {
		// Uses the singular is_workday/is_weekday columns of the start/end table, with the same
		// date codes as getTimesDataForDate.
		try {
			// There is no leading space, but getStartEndData inserts one between the table name
			// and where.
			String where = "where station_id ='" + station_id + "'";
			switch (date) {
			case 1:
				where = where + " and is_workday ='1'";
				break;
			case 2:
				where = where + " and is_workday ='2'";
				break;
			case 3:
				where = where + " and is_weekday ='2'";
				break;
			default:
				break;
			}
			// Only 1 selects contact '1'; every other value, including 0, selects '2'.
			if (contact == 1) {
				where = where + " and contact='1'";
			} else {
				where = where + " and contact='2'";
			}
			return getStartEndData(where);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStartEndDataForDate() ERROR");
		}
		return null;
	}

	// 获取列车间隔时间
	public String getVTime(String location) {
		// Stays null when no row matches or the query fails.
		String v = null;
		try {
			// location is bound as a string parameter; if several rows share it, which value
			// returns depends on queryForObject.
			String sql = "SELECT intervaltime FROM " + MyDataBaseHelper.STATION_TABLE + " WHERE location=?";
			SQLiteTemplate.RowMapper<String> mapper = new SQLiteTemplate.RowMapper<String>() {

				@Override
				public String mapRow(Cursor cursor, int index) {
					return cursor.getString(cursor.getColumnIndex("intervaltime"));
				}
			};
			v = template.queryForObject(mapper, sql, new String[] { location });
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getVtime ERROR");
		}
		return v;
	}

	/**
	 * 根据坐标点查找当前站点
	 * 
	 * @param point
	 * @return
	 */
	public Stations getNearStationByPoint(Point point) {
		Stations station = null;
		try {
			// Builds a box of ±RADIUS around the point. BETWEEN is inclusive, so a station exactly
			// 60 units away on an axis still matches.
			int MaxX = point.x + RADIUS;
			int MinX = point.x - RADIUS;
			int MaxY = point.y + RADIUS;
			int MinY = point.y - RADIUS;
			String where = " x BETWEEN " + MinX + " AND " + MaxX + " AND y BETWEEN " + MinY + " AND " + MaxY + " ";
			// limit 1 takes the first row that falls inside the box, not the one nearest the
			// point.
			String sql = "select * from " + MyDataBaseHelper.STATION_TABLE + "  where " + where + " limit 1 ";
			final SQLiteTemplate.RowMapper<Stations> map = new SQLiteTemplate.RowMapper<Stations>() {
				@Override
				public Stations mapRow(Cursor cursor, int index) {
					Stations station = new Stations();
					station.setStation_id(cursor.getInt(cursor.getColumnIndex("station_id")));
					station.setStation(cursor.getString(cursor.getColumnIndex("station")));
					station.setBelong_path(cursor.getInt(cursor.getColumnIndex("belong_path")));
					station.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
					station.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
					station.setX(cursor.getInt(cursor.getColumnIndex("x")));
					station.setY(cursor.getInt(cursor.getColumnIndex("y")));
					station.setVersion(cursor.getString(cursor.getColumnIndex("version")));
					station.setIntervaltime(cursor.getString(cursor.getColumnIndex("intervaltime")));
					station.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
					station.setStartpoint(cursor.getString(cursor.getColumnIndex("startpoint")));
					station.setTerminus(cursor.getString(cursor.getColumnIndex("terminus")));
					station.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
					station.setCollect(cursor.getInt(cursor.getColumnIndex("collect")));
					return station;
				}
			};
			// On failure the method logs and returns null.
			station = template.queryForObject(map, sql, new String[] {});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(DATABASE_LOG, "getStations() ERROR");
		}
		return station;
	}

	/**
	 * 获取最近的站点
	 * 
	 * @return 最近站点
	 */
	public static Stations getNearsByStations(Context context, double lat, double lon) {
		// Uses the shared instance; the stations come back in ascending location order.
		List<Stations> stationDatas = MyDataBaseUtil.getInstance(context).getStations();
		Stations station = null;
		try {
			// A null or empty station list makes a line in this block throw, and the method then
			// returns null.
			double[] distances = new double[stationDatas.size()];
			int index = 0;
			double dis = 0;
			double curlon;
			double curlat;
			Log.d("hint", "Lat&&Lon:" + lat + "," + lon);
			for (int i = 0; i < distances.length; i++) {
				// Coordinates are stored as degrees × 10^6 and converted back. For example, a
				// stored 39915000 becomes 39.915.
				curlat = stationDatas.get(i).getLatitude() / 1E6;
				curlon = stationDatas.get(i).getLongitude() / 1E6;
				// Note the argument order: longitude before latitude for both the given position
				// and the station.
				dis = MapDistance.getInstance().getShortDistance(lon, lat, curlon, curlat);
				distances[i] = dis;
				Log.e("hint", stationDatas.get(i).getStation() + "\\" + 
						curlat + "," + curlon + "\\distance:" + distances[i]);
			}
			// Linear search for the minimum distance; on ties, the earliest station in the list
			// wins.
			for (int i = 1; i < distances.length; i++) {
				if (distances[i] < distances[index]) {
					index = i;
				}
			}
			station = stationDatas.get(index);
			// Falls back to the first station when the nearest entry is null.
			if (station != null) {
				return station;
			} else {
				return stationDatas.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("getNearsByStations", "setLocText ERROR");
		}
		return station;
	}
}
