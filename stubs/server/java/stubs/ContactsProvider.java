package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric does not have:
 * the Data table (contact id, display name, mime type, data1) in an in-memory SQLite database. Queries of
 * ContactsContract.Data.CONTENT_URI run as given; inserts add rows. Register it with
 * Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
public final class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, mimetype TEXT, data1 TEXT)");
        return true;
    }

    /** Adds a contact with an optional phone and email; returns its id. */
    public long addContact(String name, String phone, String email) {
        long id = db.compileStatement("SELECT COUNT(DISTINCT contact_id) + 1 FROM data").simpleQueryForLong();
        if (phone != null) {
            insert(ContactsContract.Data.CONTENT_URI, row(id, name, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone));
        }
        if (email != null) {
            insert(ContactsContract.Data.CONTENT_URI, row(id, name, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email));
        }
        return id;
    }

    private static ContentValues row(long id, String name, String mimeType, String data1) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.CONTACT_ID, id);
        values.put(ContactsContract.Data.DISPLAY_NAME, name);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        values.put(ContactsContract.Data.DATA1, data1);
        return values;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every URI reads the one data table here. The Android contacts provider answers each URI
        // (Contacts, RawContacts, Phone) from its own table.
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("data", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return ContactsContract.Data.CONTENT_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("data", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("data", values, selection, selectionArgs);
    }
}
