/*
 * Stores one license record (order number, enabled flag, UUID) in its own SQLite table and loads
 * it into the static license field. Each write replaces the whole table, deleting every row and
 * inserting one, so a read normally finds a single row. Reading an empty table first writes a
 * not-enabled default with empty strings.
 */
package com.ft.muslimmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ft.muslimmanager.entities.License;

public class LicenseDBAdapter {
	
	private static LicenseDBAdapter adapter=null;
	public static final String KEY_ORDER="orderNo";
	/**
	 * Column indexes refer to the projection used in getLicense (_id, orderNo, enabled, uuid), not
	 * to the order of the declarations here.
	 */
	public static final int ORDER_COLUMN=1;
	
	public static final String KEY_UUID="uuid";
	public static final int UUID_COLUMN=3;
	
	public static final String KEY_ENABLED="enabled";
	public static final int ENABLED_COLUMN=2;
	
	public static final String KEY_ID="_id";
	private static final String DATABASE_NAME = "mmDB.db";
	private static final String DATABASE_TABLE = "mmlicense";
	private static final int DATABASE_VERSION = 1;
	private final Context context;
	private myDbHelper dbHelper;
	private SQLiteDatabase db=null;
	
	public static License license=null;

	private LicenseDBAdapter(Context _context) {
		this.context = _context;
		dbHelper = new myDbHelper(context, DATABASE_NAME,null, DATABASE_VERSION);
	}
	
	/**
	 * Returns the adapter held in the static field when it is set; otherwise returns a new adapter
	 * built on the given context.
	 */
	public static LicenseDBAdapter singleton(Context _context)
	{
		if(adapter==null)
			return new LicenseDBAdapter(_context);
		else
			return adapter;
	}
	
	/**
	 * Deleting all rows before the insert keeps at most one license row; the delete has no where
	 * clause.
	 */
	public void deleteAndInsertEntry(License license)
	{
		db=dbHelper.getWritableDatabase();
		db.delete(DATABASE_TABLE, null, null);
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ORDER, license.getOrderNO());
		initialValues.put(KEY_ENABLED, license.getEnabled());
		initialValues.put(KEY_UUID, license.getUUID());
		db.insert(DATABASE_TABLE, null, initialValues);
		db.close();
	}
	
	/**
	 * The result goes to the static license field rather than a return value. When rows exist, the
	 * loop overwrites the same License each time, so the last row wins; an empty table gets the
	 * default entry saved through deleteAndInsertEntry.
	 */
	public void getLicense()
	{
		License l=new License();
		db=dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DATABASE_TABLE, new String[] { KEY_ID,
				KEY_ORDER, KEY_ENABLED, KEY_UUID }, null, null, null, null,null);
		if(cursor.moveToFirst())
			do
			{
				l.setEnabled(cursor.getString(ENABLED_COLUMN));
				l.setUUID(cursor.getString(UUID_COLUMN));
				l.setOrderNO(cursor.getString(ORDER_COLUMN));
			}while(cursor.moveToNext());
		else
		{
			l.setEnabled(License.LICENCE_NOTENABLED);
			l.setOrderNO("");
			l.setUUID("");
			deleteAndInsertEntry(l);
		}
		if(cursor!=null && !cursor.isClosed())
			cursor.close();
		db.close();
		license=l;
	}
	
	public void updateEntry(License l)
	{
		deleteAndInsertEntry(l);
	}
	
	/**
	 * Creates the license table on first open and drops and recreates it on a version change,
	 * which loses the stored license.
	 */
	private static class myDbHelper extends SQLiteOpenHelper {
		public myDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		private static final String DATABASE_CREATE = "create table "
				+ DATABASE_TABLE + " (" + KEY_ID
				+ " integer primary key autoincrement, " + KEY_ORDER
				+ " text  null, " + KEY_ENABLED + " text  null, " + KEY_UUID
				+ " text  null );"; 
		

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion,
				int _newVersion) {
			Log.w("LicenseDBAdapter", "Upgrading from version " + _oldVersion
					+ " to " + _newVersion + ", which will destroy all old data");
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(_db);
		}
	}

}
