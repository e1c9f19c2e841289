package com.bralerix.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one row per unfinished download (url, save path, progress, status) in "download_db".
 */
final class DownloadInfoDao {
    private static final String TABLE = "download_tasks";
    private static final DownloadInfoDao instance = new DownloadInfoDao();
    private SQLiteDatabase db;

    static DownloadInfoDao getInstance() {
        return instance;
    }

    static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE,"
                + " save_path TEXT, completed INTEGER, status INTEGER)";
    }

    synchronized void init(Context context) {
        if (db == null) {
            db = new DownloadDbHelper(context).getWritableDatabase();
        }
    }

    synchronized List<DownloadTask> getAllInfos() {
        List<DownloadTask> infos = new ArrayList<DownloadTask>();
        Cursor cursor = db.rawQuery("SELECT completed, url, save_path, status FROM " + TABLE, null);
        try {
            while (cursor.moveToNext()) {
                infos.add(new DownloadTask(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return infos;
    }

    synchronized void saveInfo(DownloadTask info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("save_path", info.getSavePath());
        values.put("completed", info.getCompleted());
        values.put("status", info.getStatus());
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void deleteInfo(DownloadTask info) {
        db.delete(TABLE, "url = ?", new String[]{info.getUrl()});
    }
}
