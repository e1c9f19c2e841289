package com.torberio.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each download's segments, so a download can go on where it stopped.
 */
final class DownloadDatabase {
    private static final String TABLE = "font_download_segment";
    private static DownloadDatabase instance;
    /**
     * One connection shared with DownloadFileStore, made on the first open.
     */
    private static SQLiteDatabase shared;
    private SQLiteDatabase db;

    static synchronized DownloadDatabase getInstance() {
        if (instance == null) {
            instance = new DownloadDatabase();
        }
        return instance;
    }

    static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (seg_index INTEGER, start_pos INTEGER, end_pos INTEGER,"
                + " complete INTEGER, url TEXT, status INTEGER, temp_path TEXT)";
    }

    /** The one connection both stores use. */
    static synchronized SQLiteDatabase open(Context context) {
        // The connection is kept for the life of the process; later calls, with any context, reuse
        // it.
        if (shared == null) {
            shared = new DownloadDbHelper(context).getWritableDatabase();
            // Another downloader may have made the same database file first, without these tables.
            shared.execSQL(getCreateSql());
            shared.execSQL(DownloadFileStore.getCreateSql());
        }
        return shared;
    }

    synchronized void init(Context context) {
        // Must run before any other instance method, since they all use db.
        db = open(context);
    }

    synchronized boolean hasInfo(String url) {
        Cursor cursor = db.query(TABLE, new String[] {"url"}, "url=?", new String[] {url}, null, null, null);
        try {
            // True when any segment row for the url exists, finished or not.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts a new row for every segment; rows already stored for the url are not replaced.
     */
    synchronized void saveSegments(List segments) {
        for (Object o : segments) {
            DownloadSegment segment = (DownloadSegment) o;
            ContentValues values = new ContentValues();
            values.put("seg_index", segment.getIndex());
            values.put("start_pos", segment.getStart());
            values.put("end_pos", segment.getEnd());
            values.put("complete", segment.getComplete());
            values.put("url", segment.getUrl());
            values.put("status", segment.getStatus());
            values.put("temp_path", segment.getTempPath());
            db.insert(TABLE, null, values);
        }
    }

    synchronized List getSegments(String url) {
        List segments = new ArrayList();
        // Ordered by seg_index, so the list follows the segment order.
        Cursor cursor = db.query(TABLE, new String[] {"seg_index", "start_pos", "end_pos", "complete", "url", "status",
                "temp_path"}, "url=?", new String[] {url}, null, null, "seg_index");
        try {
            while (cursor.moveToNext()) {
                segments.add(new DownloadSegment(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6)));
            }
        } finally {
            cursor.close();
        }
        return segments;
    }

    synchronized void updateSegment(DownloadSegment segment) {
        ContentValues values = new ContentValues();
        values.put("complete", segment.getComplete());
        values.put("status", segment.getStatus());
        // Only progress and status change; the row is found by url and segment index together.
        db.update(TABLE, values, "url=? AND seg_index=?", new String[] {segment.getUrl(),
                String.valueOf(segment.getIndex())});
    }

    synchronized void deleteSegments(String url) {
        db.delete(TABLE, "url=?", new String[] {url});
    }
}
