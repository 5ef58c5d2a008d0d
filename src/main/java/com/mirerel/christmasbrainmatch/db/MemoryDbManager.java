package com.mirerel.christmasbrainmatch.db;

import android.app.Activity;
import android.database.Cursor;

/**
 * Static facade over one MemoryDbAdapter, tied to the Activity passed to initMemoryDbManager().
 */
public class MemoryDbManager {
	private static String TAG = "MemoryDbManager";

	private static MemoryDbManager mMemoryDbManager = null;
	private static Activity mContext;

	private static MemoryDbAdapter mDbHelper = null;

	private MemoryDbManager(Activity pContext) {
		MemoryDbManager.mContext = pContext;
		mDbHelper = new MemoryDbAdapter(MemoryDbManager.mContext.getApplicationContext());
		mDbHelper.open();
	}

	public static boolean deleteAllItems() {
		// Unlike the other methods this does not check for initialisation and needs
		// initMemoryDbManager() first.
		return(mDbHelper.deleteAllItems());
	}

	public static Cursor fetchArcadeAllItems() {
		Cursor cursor = null;

		if (mMemoryDbManager != null) {
			cursor = mDbHelper.fetchArcadeAllItems();
			// The Activity manages the cursor's lifecycle, so callers should not close it
			// themselves.
			mContext.startManagingCursor(cursor);
		}

		return(cursor);
	}

	public static Integer getHighScore() {
		if (mMemoryDbManager != null) {
			Cursor cursor = fetchArcadeAllItems();
			if (cursor != null) {
				// Scores are sorted descending, so the first row is the maximum; an empty table
				// would leave no row to read.
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE);
				return (cursor.getInt(columnIndex));
			}
		}

		return null;
	}

	/**
	 * Get the id of the item with pItemId, if it exists
	 * @param pItemId item id
	 * @return item id, or null if not found
	 */

	public static Integer getItemById(int pItemId) {
		Integer itemId = null;
		if (mMemoryDbManager != null) {
			Cursor cursor = mDbHelper.fetchItem(pItemId);
			mContext.startManagingCursor(cursor);

			if (cursor.moveToFirst()) {
				// Returns the id column, not a score, so a non-null result only means the row
				// exists.
				itemId = cursor.getInt(cursor.getColumnIndexOrThrow(MemoryDbAdapter.ITEM_ID));
			}
		}

		return(itemId);
	}

	public static void initMemoryDbManager(Activity pContext) {
		// The database is opened once; a later Activity replaces the first as the cursors' manager.
		if(mMemoryDbManager == null) {
			mMemoryDbManager = new MemoryDbManager(pContext);
		}
		mContext = pContext;
	}

	public static void saveItem(int pScore) {
		if (mMemoryDbManager != null) {
			mDbHelper.createItem(pScore);
		}
	}

}
