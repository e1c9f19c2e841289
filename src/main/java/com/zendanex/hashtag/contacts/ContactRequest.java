package com.zendanex.hashtag.contacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;

import com.zendanex.hashtag.data.ContactData;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Contacts whose name contains the keyword, from the contacts provider, with their first phone
 * number and email. One page holds every match.
 */
public class ContactRequest extends HashtagProvider {
    /**
     * Column order is relied on: queryContacts reads contact id, name, mimetype and data by index
     * 0 to 3.
     */
    private static final String[] PROJECTION = {ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
    /**
     * Only phone and email rows of matching contacts come back, so any row that is not a phone is
     * an email.
     */
    private static final String SELECTION = ContactsContract.Data.DISPLAY_NAME + " LIKE ? AND ("
            + ContactsContract.Data.MIMETYPE + " = ? OR " + ContactsContract.Data.MIMETYPE + " = ?)";

    private final Context mContext;

    public ContactRequest(Context context, DataListener listener, Handler handler) {
        super(listener, handler);
        mContext = context;
        mChannel = 4;
        // A single thread runs searches one at a time, in the order submitted.
        mExec = Executors.newSingleThreadExecutor();
    }

    @Override
    public void search(final String key) {
        // A null key is ignored and no callback is made.
        if (key == null) {
            return;
        }
        mKey = key;
        mExec.submit(new Runnable() {
            @Override
            public void run() {
                queryContacts(key);
            }
        });
    }

    final void queryContacts(String key) {
        // Without the permission the request fails with code 2 and the list is left as it was.
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Log.e("hashtag", "ContactRequest::There is no READ_CONTACTS permission!!");
            notifyDataFailed(2);
            return;
        }
        HTDataList.clear();
        Map<Long, ContactData> contacts = new LinkedHashMap<Long, ContactData>();
        Cursor cursor = null;
        try {
            // The key is wrapped in % for a substring match, so "ab" finds "Kabir". A % or _ in
            // the key acts as a wildcard.
            cursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, PROJECTION, SELECTION,
                    new String[]{"%" + key + "%", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                    ContactsContract.Data.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                // Rows of one contact merge into one entry, and LinkedHashMap keeps the name order
                // of first appearance.
                ContactData contact = contacts.get(cursor.getLong(0));
                if (contact == null) {
                    contact = new ContactData();
                    contact.name = cursor.getString(1);
                    contact.title = contact.name;
                    contacts.put(cursor.getLong(0), contact);
                }
                // Only the first phone row and the first email row of a contact are kept.
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
                    contact.phone = contact.phone == null ? cursor.getString(3) : contact.phone;
                } else if (contact.email == null) {
                    contact.email = cursor.getString(3);
                }
            }
        } catch (Exception e) {
            // The list was cleared but not yet filled, so a failure leaves it empty.
            Log.e("hashtag", "ContactRequest::queryContacts() failure: " + e);
            notifyDataFailed(2);
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is filled only after the whole cursor was read.
        HTDataList.addAll(contacts.values());
        // 101: every match is in this one page.
        notifyDataLoaded(HTDataList, 101);
    }

    /**
     * Resends the current list without querying again.
     */
    @Override
    public void update() {
        // Every match came with the first page.
        notifyDataLoaded(HTDataList, 101);
    }
}
