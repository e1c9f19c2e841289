package com.bralerix.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "download_db" database at schema version 2, which holds the block and info tables.
 */
final class DownloadDbHelper extends SQLiteOpenHelper {
	public DownloadDbHelper(Context context) {
		super(context, "download_db", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(DownloadBlockDao.getCreateTableSql());
		db.execSQL(DownloadInfoDao.getCreateTableSql());
	}

	/**
	 * com.torberio.download's helper opens a database of the same name; whichever made it first,
	 * the tables of this one are made here if missing.
	 */
	@Override
	public final void onOpen(SQLiteDatabase db) {
		onCreate(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Only the 1 to 2 step is handled: version 1 already had the block table, so only the info
		// table is added.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL(DownloadInfoDao.getCreateTableSql());
			return;
		}
	}
}
