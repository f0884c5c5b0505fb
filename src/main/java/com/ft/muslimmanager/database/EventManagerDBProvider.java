package com.ft.muslimmanager.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.ft.muslimmanager.entities.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Content provider over the EventManager table. query() does not hand back a cursor. It fills the
 * static events collection instead.
 */
public class EventManagerDBProvider extends ContentProvider {

	public static final String PROVIDER_NAME = "com.ft.database.EventManager";
	public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/eventmanager");
	/**
	 * Replaced on every query() call. Callers read it after query() returns.
	 */
	public static Collection<Event> events = null;
	
	
	
	//UriMatcher
	private static final int EVENT = 1;
	private static final int EVENT_ID = 2;

	private static final UriMatcher uriMatcher;

	private SQLiteDatabase eventDB;
	
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(PROVIDER_NAME, "eventmanager" , EVENT);
		uriMatcher.addURI(PROVIDER_NAME, "eventmanager/#" , EVENT_ID);
	}


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		// For EVENT, the caller's selection alone decides the rows. A null selection deletes every
		// row.
		switch (uriMatcher.match(uri)){
		case EVENT:
			count = eventDB.delete(
					EventManagerDBOpenHelper.DATABASE_TABLE,
					selection, selectionArgs);
			break;

		case EVENT_ID:
			// Segment 1 is the id matched by "eventmanager/#". The # pattern only matches digits,
			// so the id is numeric.
			String id = uri.getPathSegments().get(1);
			count = eventDB.delete(
					EventManagerDBOpenHelper.DATABASE_TABLE,
					EventManagerDBOpenHelper.KEY_ID + "=" + id + 
					(!TextUtils.isEmpty(selection)? " AND (" + 
							selection + ')' : ""), 
							selectionArgs);
			break;


		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		// Observers of the given URI are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}


	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)){
		//Get all event records
		case EVENT:
			return "vnd.android.cursor.dir/com.ft.database.eventmanager";
		//Get a particular event
		case EVENT_ID:
			return "vnd.android.cursor.item/com.ft.database.eventmanager";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}


	@Override
	public synchronized Uri insert(Uri _uri, ContentValues _initialValues) {
		long rowID = eventDB.insert(
				EventManagerDBOpenHelper.DATABASE_TABLE, 
				null, 
				_initialValues);

		//check if add succeeded
		if (rowID > 0)
		{
			Uri _uri2 = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(_uri2, null);
			return _uri2;
		}
		
		//retry the insert once
		rowID = eventDB.insert(
				EventManagerDBOpenHelper.DATABASE_TABLE, 
				null, 
				_initialValues);
		if (rowID > 0)
		{
			Uri _uri2 = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(_uri2, null);
			return _uri2;
		}
		

		return null;
	}


	@Override
	public boolean onCreate() {
		//Creates a new helper object.
		Context context = getContext();
		EventManagerDBOpenHelper dbHelper = new EventManagerDBOpenHelper(context);

		//Open the database...
		eventDB = dbHelper.getWritableDatabase();
		// Reports failure to the platform if no writable database could be opened.
		return (eventDB == null)? false:true;
	}


	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The collection is cleared first, so an empty result leaves events empty rather than
		// holding the previous results.
		events=new ArrayList<Event>();
		//The query builder simplifies querying the database
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		//We set the table - we'll only be querying the one here
		qb.setTables(EventManagerDBOpenHelper.DATABASE_TABLE);

		//Transform the URI
		switch (uriMatcher.match(uri)){
		case EVENT_ID:
			//We've been given a specific row number, so we need to create a WHERE clause
			//to cope with it.
			String id = uri.getPathSegments().get(1);
			qb.appendWhere(EventManagerDBOpenHelper.KEY_ID + "=" + id);
			break;
		}

		//If no sort order is given, sort by date
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)){
			// With no sort order given, results come back in ascending datetime order.
			orderBy = EventManagerDBOpenHelper.KEY_DATETIME;
		} else {
			orderBy = sortOrder;
		}


		//The query is done on the query-builder, not on the database itself,
		//and this is where we specify which columns we want to retrieve.
		Cursor c = qb.query(
				eventDB, 
				projection, 
				selection, 
				selectionArgs,
				null, 
				null, 
				orderBy);



		//Tell the cursor what URI to watch, so it knows when its source data changes
		c.setNotificationUri(getContext().getContentResolver(), uri);
		
		//Results are collected into the static events collection; no cursor is returned
		if (c.moveToFirst()) {
			do {
				// mapCursorToEvent reads fixed column positions, so the projection must be null or
				// list all columns in table order.
				events.add(EventManagerDBProvider.mapCursorToEvent(c));
			} while (c.moveToNext());
		}
		c.close();
		
		// Callers always receive null here and must read results from events.
		return null;
	}


	/**
	 * Expects the full-row column layout given by the COLUMN_ constants. The date column holds
	 * epoch milliseconds.
	 */
	public static Event mapCursorToEvent(Cursor _cursor) {
		
		Event _event = new Event(_cursor.getString(EventManagerDBOpenHelper.COLUMN_EVENTNAME),_cursor.getString(EventManagerDBOpenHelper.COLUMN_GROUP));
		long date = _cursor.getLong(EventManagerDBOpenHelper.COLUMN_DATE);
		_event.setDate(new Date(date));
		_event.setEventDescription(_cursor.getString(EventManagerDBOpenHelper.COLUMN_EVENTDESCRIPTION));
		_event.setEventId(_cursor.getInt(EventManagerDBOpenHelper.COLUMN_ID));
		_event.setEventType(_cursor.getString(EventManagerDBOpenHelper.COLUMN_EVENTTYPE));
		_event.setEventParamsFromString(_cursor.getString(EventManagerDBOpenHelper.COLUMN_EVENTPARAMS));
		_event.setEventGroup(_cursor.getString(EventManagerDBOpenHelper.COLUMN_GROUP));
		return _event;
	}


	@Override
	public int update(Uri uri, ContentValues values, 
			String selection, String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)){
		case EVENT:
			count = eventDB.update(EventManagerDBOpenHelper.DATABASE_TABLE, values,
					selection, selectionArgs);
			break;

		case EVENT_ID:
			String id = uri.getPathSegments().get(1);
			// The id restriction is ANDed with any caller selection, so a selection can only
			// narrow the update to that row.
			count = eventDB.update(EventManagerDBOpenHelper.DATABASE_TABLE, values,
					EventManagerDBOpenHelper.KEY_ID + "=" + id + 
					(!TextUtils.isEmpty(selection)? " AND (" + 
							selection + ')' : ""), 
							selectionArgs);
			break;


		default:
			throw new IllegalArgumentException("Unknown URI " + uri );
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
