package com.bralerix.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the byte blocks of each download in "download_db", so a download can resume after the
 * process stops.
 */
final class DownloadBlockDao {
    private static final String TABLE = "download_blocks";
    private static final DownloadBlockDao instance = new DownloadBlockDao();
    private SQLiteDatabase db;

    static DownloadBlockDao getInstance() {
        return instance;
    }

    static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, block_index INTEGER,"
                + " start_pos INTEGER, end_pos INTEGER, downloaded INTEGER, url TEXT, status INTEGER, save_path TEXT)";
    }

    synchronized void init(Context context) {
        if (db == null) {
            db = new DownloadDbHelper(context).getWritableDatabase();
        }
    }

    synchronized boolean hasBlocks(String url) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE url = ?", new String[]{url});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    synchronized void saveBlocks(List<DownloadBlock> blocks) {
        for (DownloadBlock block : blocks) {
            ContentValues values = new ContentValues();
            values.put("block_index", block.getIndex());
            values.put("start_pos", block.getStart());
            values.put("end_pos", block.getEnd());
            values.put("downloaded", block.getDownloaded());
            values.put("url", block.getUrl());
            values.put("status", block.getStatus());
            values.put("save_path", block.getSavePath());
            db.insert(TABLE, null, values);
        }
    }

    synchronized void updateBlock(DownloadBlock block) {
        ContentValues values = new ContentValues();
        values.put("downloaded", block.getDownloaded());
        values.put("status", block.getStatus());
        db.update(TABLE, values, "url = ? AND block_index = ?",
                new String[]{block.getUrl(), String.valueOf(block.getIndex())});
    }

    synchronized List<DownloadBlock> getBlocks(String url) {
        List<DownloadBlock> blocks = new ArrayList<DownloadBlock>();
        Cursor cursor = db.rawQuery("SELECT block_index, start_pos, end_pos, downloaded, url, status, save_path FROM "
                + TABLE + " WHERE url = ? ORDER BY block_index", new String[]{url});
        try {
            while (cursor.moveToNext()) {
                blocks.add(new DownloadBlock(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6)));
            }
        } finally {
            cursor.close();
        }
        return blocks;
    }

    synchronized void deleteBlocks(String url) {
        db.delete(TABLE, "url = ?", new String[]{url});
    }
}
