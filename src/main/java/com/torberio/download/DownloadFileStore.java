package com.torberio.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Records each started download (url, file, size) until it is finished or dropped.
 */
final class DownloadFileStore {
    private static final String TABLE = "font_download_file";
    private static DownloadFileStore instance;
    private SQLiteDatabase db;

    static synchronized DownloadFileStore getInstance() {
        if (instance == null) {
            instance = new DownloadFileStore();
        }
        return instance;
    }

    static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (url TEXT PRIMARY KEY, save_path TEXT, file_size INTEGER)";
    }

    synchronized void init(Context context) {
        // Shares DownloadDatabase's connection, and opening it also makes this store's table.
        db = DownloadDatabase.open(context);
    }

    synchronized void save(LoadInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("save_path", info.getSavePath());
        values.put("file_size", info.getFileSize());
        // The url is the primary key, so saving the same url again replaces its row.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void remove(LoadInfo info) {
        db.delete(TABLE, "url=?", new String[] {info.getUrl()});
    }
}
