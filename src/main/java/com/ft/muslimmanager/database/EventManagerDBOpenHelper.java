/*
 * Defines the SQLite schema of the event table and creates the table on first open. On a version
 * change the table is dropped and recreated, which discards every stored event. Column names and
 * their positional indexes are exposed as constants for code that reads rows.
 */
package com.ft.muslimmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EventManagerDBOpenHelper extends SQLiteOpenHelper {
	public static final String KEY_EVENTNAME = "name";
	public static final String KEY_EVENTDESCRIPTION = "description";
	public static final String KEY_EVENTTYPE = "eventtype";
	public static final String KEY_EVENTPARAMS = "eventparams";
	public static final String KEY_ID = "_id";
	public static final String KEY_DATETIME = "datetime";
	public static final String KEY_GROUP = "eventgroup";

	/**
	 * These indexes follow the column order in DATABASE_CREATE, so they hold only for cursors that
	 * return every column in table order, such as one with a null projection.
	 */
	public static final int COLUMN_ID = 0;
	public static final int COLUMN_EVENTNAME = 1;
	public static final int COLUMN_EVENTDESCRIPTION = 2;
	public static final int COLUMN_EVENTTYPE = 3;
	public static final int COLUMN_EVENTPARAMS = 4;
	public static final int COLUMN_DATE = 5;
	public static final int COLUMN_GROUP = 6;

	public static final String DATABASE_TABLE = "EventManager";
	/**
	 * Event names must be unique, so inserting a name that already exists fails; datetime is
	 * declared as long.
	 */
	private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + 
	" (" + KEY_ID + " integer primary key autoincrement, " + KEY_EVENTNAME + " text not null unique, "+ KEY_EVENTDESCRIPTION + " text null, " + KEY_EVENTTYPE + " text not null, " + KEY_EVENTPARAMS + " text null, " + KEY_DATETIME + " long, "+KEY_GROUP+" text not null);";


	private static final String DATABASE_NAME = "eventmanager.db";
	private static final int DATABASE_VERSION = 1;


	public EventManagerDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase _db) {
		_db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		Log.w("EventDBHelper", "Upgrading from version " + _oldVersion + " to " + _newVersion + ", which will destroy all old data");
		_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		onCreate(_db);

	}
}
