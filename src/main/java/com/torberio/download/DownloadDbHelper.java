/*
 * Opens the SQLite database "download_db" at schema version 2. On a fresh install it runs the
 * table SQL that DownloadDatabase and DownloadFileStore supply.
 */
package com.torberio.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        // A null cursor factory selects the default cursors, and version 2 is what makes onUpgrade
        // run on databases created at version 1.
        super(context, "download_db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(DownloadDatabase.getCreateSql());
        database.execSQL(DownloadFileStore.getCreateSql());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // Moving from 1 to 2 creates only the DownloadFileStore table, so
                // DownloadDatabase's table is left as it was.
                if (newVersion == 2) {
                    database.execSQL(DownloadFileStore.getCreateSql());
                }
                break;
            case 2:
                break;
        }
    }
}
