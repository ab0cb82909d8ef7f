/*
 * Wraps SQLite access behind one shared instance. Each method opens the database through
 * DBManager, runs one statement or query, then calls close, which closes both the database and the
 * cursor unless isTransaction is set. Query rows are turned into objects by a RowMapper.
 * insertMoreData writes stations together with their exits, times and first and last train rows in
 * one transaction.
 */
package com.lorvevio.subway.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvevio.subway.bean.OutBean;
import com.lorvevio.subway.bean.StartendBean;
import com.lorvevio.subway.bean.StationsDataBean;
import com.lorvevio.subway.bean.TimesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作模板: 每次操作都通过DBManager打开数据库, 用完即关闭
 */
public class SQLiteTemplate {

	private DBManager dBManager;
	/**
	 * true: 每次操作后不关闭数据库
	 */
	private boolean isTransaction = false;
	/**
	 * Created by the first getInstance call; later calls return that instance and ignore their
	 * arguments.
	 */
	private static SQLiteTemplate template = null;

	private SQLiteTemplate(DBManager dBManager, boolean isTransaction) {
		this.dBManager = dBManager;
		this.isTransaction = isTransaction;
	}

	public static SQLiteTemplate getInstance(DBManager dBManager, boolean isTransaction) {
		if (template == null) {
			template = new SQLiteTemplate(dBManager, isTransaction);
		}
		return template;
	}

	/**
	 * 执行一条sql语句
	 */
	public void execSQL(String sql) {
		// An empty argument array lets the same path run statements that have no placeholders.
		execSQL(sql, new Object[] {});
	}

	/**
	 * 执行带参数的sql语句
	 */
	public void execSQL(String sql, Object[] bindArgs) {
		SQLiteDatabase db = null;
		try {
			db = dBManager.openDatabase();
			db.execSQL(sql, bindArgs);
		} finally {
			close(db, null);
		}
	}

	/**
	 * 向表中插入一条数据
	 * 
	 * @return 新行的id, 失败为-1
	 */
	public long insert(String table, ContentValues content) {
		SQLiteDatabase db = null;
		try {
			db = dBManager.openDatabase();
			// SQLiteDatabase.insert reports a failure as -1 rather than throwing, and the finally
			// block still closes the database after the value is computed.
			return db.insert(table, null, content);
		} finally {
			close(db, null);
		}
	}

	/**
	 * 根据COUNT(*)查询判断记录是否存在
	 */
	public boolean isExistsBySQL(String sql, String[] selectionArgs) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dBManager.openDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			// The query must select a count as its first column. An empty result or a count of 0
			// gives false; a count of 3 gives true.
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			close(db, cursor);
		}
	}

	/**
	 * 查询一条记录, 没有记录时返回null
	 */
	public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] args) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dBManager.openDatabase();
			cursor = db.rawQuery(sql, args);
			// Only the first row is mapped, always with index 0; any further rows are ignored.
			if (cursor.moveToFirst()) {
				return rowMapper.mapRow(cursor, 0);
			}
			return null;
		} finally {
			close(db, cursor);
		}
	}

	/**
	 * 查询记录列表(ArrayList)
	 */
	public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] selectionArgs) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<T> list = new ArrayList<T>();
		try {
			db = dBManager.openDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			// The cursor starts before the first row, so moveToNext visits every row from position
			// 0; an empty result gives an empty list, never null.
			while (cursor.moveToNext()) {
				list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			close(db, cursor);
		}
		return list;
	}

	/**
	 * 在一个事务中保存全部站点及其出口、车次、首末车数据
	 */
	public void insertMoreData(List<StationsDataBean> stations) {
		SQLiteDatabase db = null;
		try {
			db = dBManager.openDatabase();
			// Every row for every table is written in one transaction, so a failure partway
			// through leaves none of them saved.
			db.beginTransaction();
			for (StationsDataBean station : stations) {
				ContentValues values = new ContentValues();
				// parseInt throws on a null or non-numeric id, belong_path, x, y, version or
				// location, as parseFloat does on distance. The exception skips
				// setTransactionSuccessful, so endTransaction rolls everything back.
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
				values.put("collect", 0);
				db.insert(MyDataBaseHelper.STATION_TABLE, null, values);
				// Stations without exit, times or first and last train lists get no child rows.
				if (station.getOut() != null) {
					for (OutBean out : station.getOut()) {
						ContentValues outValues = new ContentValues();
						// Child tables receive the id as the original string, while the station
						// table stores it parsed as an integer.
						outValues.put("station_id", station.getId());
						outValues.put("outbound", out.getOutbound());
						outValues.put("resume", out.getResume());
						db.insert(MyDataBaseHelper.OUTBOUND_TABLE, null, outValues);
					}
				}
				if (station.getTimes() != null) {
					for (TimesBean time : station.getTimes()) {
						ContentValues timeValues = new ContentValues();
						timeValues.put("station_id", station.getId());
						timeValues.put("times", time.getTimes());
						timeValues.put("contact", time.getContact());
						timeValues.put("is_weekdays", time.getIs_weekdays());
						timeValues.put("is_workdays", time.getIs_workdays());
						db.insert(MyDataBaseHelper.TIMES_TABLE, null, timeValues);
					}
				}
				if (station.getStartend() != null) {
					for (StartendBean startEnd : station.getStartend()) {
						ContentValues startEndValues = new ContentValues();
						startEndValues.put("station_id", station.getId());
						startEndValues.put("station_name", startEnd.getStation_name());
						startEndValues.put("start_time", startEnd.getStart_time());
						startEndValues.put("end_time", startEnd.getEnd_time());
						startEndValues.put("is_weekday", startEnd.getIs_weekday());
						startEndValues.put("is_workday", startEnd.getIs_workday());
						startEndValues.put("contact", startEnd.getContact());
						db.insert(MyDataBaseHelper.STARTEND_TABLE, null, startEndValues);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			if (db != null) {
				// The transaction must end before close runs; db is null only when openDatabase
				// threw, and then no transaction was started.
				db.endTransaction();
			}
			close(db, null);
		}
	}

	private void close(SQLiteDatabase db, Cursor cursor) {
		// With isTransaction set the database stays open across calls and only the cursor is
		// released.
		if (!isTransaction) {
			dBManager.closeDatabase(db, cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 将一行记录映射成对象
	 */
	public interface RowMapper<T> {
		/**
		 * index is the row's cursor position, starting at 0.
		 */
		T mapRow(Cursor cursor, int index);
	}
}
