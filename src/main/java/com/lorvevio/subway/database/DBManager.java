/*
 * Hands out one shared DBManager and opens the app's SQLite database through a fresh
 * MyDataBaseHelper each time. Callers pass the database and cursor back to closeDatabase when they
 * are done.
 */
package com.lorvevio.subway.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {
	private Context mContext = null;
	private DBManager(Context context){
		mContext = context;
	}
	private static DBManager dBManager = null;
	/**
	 * The first call fixes the Context for the life of the process, and the Context passed on any
	 * later call is ignored.
	 */
	public static DBManager getInstance(Context context){
		if(dBManager == null){
			dBManager = new DBManager(context);
		}
		return dBManager;
	}
	public void closeDatabase(SQLiteDatabase mdb,Cursor cursor){
		if(mdb!=null){
			mdb.close();
		}
		if(cursor!=null){
			cursor.close();
		}
	}
	public SQLiteDatabase openDatabase(){
		return getDatabaseHelper().getWritableDatabase();
	}
	/**
	 * A new helper is built on every call, so each openDatabase goes through a separate
	 * SQLiteOpenHelper instance.
	 */
	public MyDataBaseHelper getDatabaseHelper(){
		return new MyDataBaseHelper(mContext);
	}
}
