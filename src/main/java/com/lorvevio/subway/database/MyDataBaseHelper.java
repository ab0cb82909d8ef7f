/*
 * Defines the SQLite schema for station data and saved routes, and sets it up on first open.
 * SQLiteOpenHelper calls onCreate when the database file does not exist yet, which builds five
 * tables: stations, exits, first and last train times, opening and closing times, and collected
 * routes. It calls onUpgrade when VERSION is higher than the version stored in the file. Callers
 * use the public table-name fields to build queries against these tables, and the schema strings
 * below must keep using the same names.
 */
package com.lorvevio.subway.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseHelper extends SQLiteOpenHelper {
	/**
	 * 数据库名
	 */
private static String DATABASE= "collectStation.db";
	/**
	 * 站点表
	 */
public static String STATION_TABLE = "Station";
	/**
	 * 出站表
	 */
public static String OUTBOUND_TABLE = "outBound";
	/**
	 * 首末站时间表
	 */
public static String TIMES_TABLE = "times";
	/**
	 * 开末站时间表
	 */
public static String STARTEND_TABLE = "startEnd";
	/**
	 * 收藏路线表
	 */
public static String COLLECT_WAY = "collect";
	/*
	 * 数据库版本
	 */
	public static  int VERSION = 1;
	/**
	 *站点数据表 
	 */
	private String create_station_table = "CREATE TABLE "
			+ STATION_TABLE
			+ " (_id integer primary key autoincrement,station_id integer,"
			+ "station varchar(100),belong_path integer,longitude varchar(100),latitude varchar(100),x integer,y integer,version integer,intervaltime varchar(100),location integer,"
			+ "startpoint varchar(100),terminus varchar(100),distance float,collect integer,is_recenty integer)";
	/**
	 * 出站数据表
	 */
	private String create_outBound_table = "CREATE TABLE "
			+ OUTBOUND_TABLE
			+ " (_id integer primary key autoincrement,outbound varchar(100),"
			+ "resume varchar(3000),station_id varchar(100))";
	/**
	 * 首末站时间表
	 */
	private String create_times_table = "CREATE TABLE "
			+ TIMES_TABLE
			+ " (_id integer primary key autoincrement,station_id varchar(100),"
			+ "times varchar(100),contact varchar(100),is_weekdays varchar(100),is_workdays varchar(100))";
	/**
	 * 开末时间表
	 */
	private String create_start_end_table = "CREATE TABLE "
			+ STARTEND_TABLE
			+ " (_id integer primary key autoincrement,station_id varchar(100),station_name varchar(100),"
			+ "start_time varchar(100),end_time varchar(100),is_workday varchar(100),is_weekday varchar(100),contact varchar(100))";
	/**
	 * 收藏路线表
	 */
	private String create_collectWay_table = "CREATE TABLE "+COLLECT_WAY+
			" (_id integer primary key autoincrement,start_station varchar(100),end_station varchar(100),"
			+ "start_station_id integer,end_station_id integer,sLoc integer,eLoc integer,"
			+ "belong_path varchar(100),is_recenty integer)";
	/**
	 * The name, factory and version arguments are ignored, so this constructor behaves exactly
	 * like the one-argument form and always opens DATABASE at VERSION.
	 */
	public MyDataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE, null, VERSION);
	}
	
	public MyDataBaseHelper(Context context) {
		super(context, DATABASE, null, VERSION);
	}

	/**
	 * Runs once, inside the framework's transaction, for a new database file, and the tables are
	 * created in a fixed order. A failure in any statement aborts the creation, and the next open
	 * tries again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(create_station_table);
		db.execSQL(create_outBound_table);
		db.execSQL(create_times_table);
		db.execSQL(create_start_end_table);
		db.execSQL(create_collectWay_table);
	}

	/**
	 * An upgrade empties every table but keeps the existing columns, so schema changes written
	 * into the CREATE strings never reach databases that already exist. Saved collect rows are
	 * lost on upgrade as well.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.delete(STATION_TABLE, null, null);
		db.delete(OUTBOUND_TABLE, null, null);
		db.delete(TIMES_TABLE, null, null);
		db.delete(STARTEND_TABLE, null, null);
		db.delete(COLLECT_WAY, null, null);
	}
}
