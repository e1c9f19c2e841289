package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.UserDictionary;

/**
 * Stand-in for the device's user dictionary provider (authority user_dictionary), which Robolectric does not have:
 * the words table (_id, word, frequency, locale, appid, shortcut) in an in-memory SQLite database. Queries run as
 * given; inserts (UserDictionary.Words.addWord) add rows. Register it with
 * Robolectric.setupContentProvider(UserDictionaryProvider.class, UserDictionary.AUTHORITY).
 */
public final class UserDictionaryProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT, frequency INTEGER, locale TEXT,"
                + " appid INTEGER, shortcut TEXT)");
        return true;
    }

    /**
     * The uri is ignored: words/5 reaches every row here, while the platform provider keeps to
     * that id.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("words", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("words", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return UserDictionary.Words.CONTENT_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("words", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("words", values, selection, selectionArgs);
    }
}
