package com.mirerel.christmasbrainmatch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MemoryDbAdapter {

	/**
	 * Number of score rows seeded with 0 when the table is created.
	 */
	public static final int COUNT_RECORDS = 3;

	public static final String KEY_SCORE = "score";
	public static final String ITEM_ID = "_id";
	private static final String TAG = "MemoryDbAdapter";

	private static final String DATABASE_ARCADE_TABLE = "MemoryArcade";

	private static final String DATABASE_NAME = "data";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_CREATE =
		"create table " + DATABASE_ARCADE_TABLE + " (" + ITEM_ID + " integer primary key autoincrement," + KEY_SCORE + " integer not null);";

	/**
	 * Database helper class, used to create and upgrade database.
	 */

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			// mDb is assigned here because createItem() writes through mDb, which open() has not
			// set yet while onCreate() runs.
			mDb = db;

			// Seeds COUNT_RECORDS rows of score 0, so a fresh database has three rows and
			// getHighScore() has a row to read.
			for (int i = 1; i <= MemoryDbAdapter.COUNT_RECORDS; i++) {
				createItem(0);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			// Every stored score is dropped on any version change; the table is then rebuilt and
			// seeded again.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ARCADE_TABLE);
			onCreate(db);
		}
	}

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	private final Context mCtx;

	public MemoryDbAdapter(Context ctx) {
		mCtx = ctx;
	}

	public void close() {
		// Requires open() to have run first, otherwise mDbHelper is null.
		mDbHelper.close();
	}

	/**
	 * Create a new item
	 * @param pScore score of the item
	 * @return rowId or -1 if failed
	 */

	public long createItem(int pScore) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SCORE, pScore);

		return mDb.insert(DATABASE_ARCADE_TABLE, null, initialValues);
	}

	/**
	 * Delete all items
	 * @return true if deleted, false otherwise
	 */

	public boolean deleteAllItems() {
		return mDb.delete(DATABASE_ARCADE_TABLE, null, null) > 0;
	}

	/**
	 * Delete the item using the details provided. The item to be deleted is
	 * specified using the rowId.
	 * @param rowId id of item to delete
	 * @return true if deleted, false otherwise
	 */

	public boolean deleteItem(long rowId) {
		// rowId is a long and is joined into the where clause as a number.
		return mDb.delete(DATABASE_ARCADE_TABLE, ITEM_ID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor of all items
	 * @return Cursor over all items, ordered by score descending
	 */

	public Cursor fetchArcadeAllItems() {
		// Highest score comes first, so the first row holds the best score.
		return mDb.query(DATABASE_ARCADE_TABLE, new String[] { ITEM_ID, KEY_SCORE }, null, null, null, null, KEY_SCORE + " DESC");
	}

	/**
	 * Return a Cursor positioned at the item that matches the given rowId
	 * @param rowId id of item to retrieve
	 * @return Cursor positioned to matching item, if found
	 * @throws SQLException if item could not be found/retrieved
	 */

	public Cursor fetchItem(long rowId) throws SQLException {
		// Only the id column is returned, distinct, so callers can test existence but cannot read
		// a score.
		Cursor cursor = mDb.query(true, DATABASE_ARCADE_TABLE, new String[] { ITEM_ID }, ITEM_ID + "=" + rowId, null, null, null, null, null);
		if (cursor != null) {
			// The caller should still check moveToFirst(), because an empty result leaves the
			// cursor without a row.
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * @return this (self reference, allowing this to be chained in an
	 *         initialisation call)
	 * @throws SQLException if the database could be neither opened or created
	 */

	public MemoryDbAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		// Getting the writable database triggers onCreate() on the first run, which creates and
		// seeds the table.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Update item
	 * @param rowId id of item to update
	 * @param pScore new score
	 * @return number of rows updated
	 */

	public long updateItem(int rowId, int pScore) {
		ContentValues args = new ContentValues();
		args.put(KEY_SCORE, pScore);
		String where = ITEM_ID + "=" + rowId;
		// Returns the number of updated rows; 0 means no row had that id.
		return mDb.update(DATABASE_ARCADE_TABLE, args, where, null);
	}
}
