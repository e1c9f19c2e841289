/*
 * Handles a tap on a contact's send text. It logs a send event, then builds the contact's text and
 * hands it to the adapter's select listener under code 4. The analytics event fires whether or not
 * a listener is set; the text is built only when one is.
 */
package com.zendanex.hashtag.adapter;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.ContactData;
import com.zendanex.hashtag.scroll.ItemSelectListener;

final class ContactClickListener implements View.OnClickListener {
    final int position;
    final ContactData data;
    final ContactAdapter adapter;

    ContactClickListener(ContactAdapter adapter, int position, ContactData contactData) {
        this.adapter = adapter;
        this.position = position;
        this.data = contactData;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("cg", "contact");
        // Index is one-based, so the first row logs "1"; a keyword never set is stored as null,
        // which HashMap accepts.
        attrs.put("index", String.valueOf(position + 1));
        attrs.put("keyword", adapter.keyword);
        AnalyticsLogger.logEvent(adapter.context,
                "keyboard_toolbar_hashtag_preview",
                "send",
                "item",
                attrs);
        if (adapter.listener != null) {
            ItemSelectListener listener = adapter.listener;
            ContactData contact = data;
            // Name, phone and email on separate lines, skipping empty or repeated values
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(contact.name)) {
                builder.append(contact.name);
            }
            // Example: name "Ann", phone "555" and an empty email give "Ann\n555". Name "555",
            // phone "555" and email "a@b" give "555\na@b", because the phone repeats the name.
            if (!TextUtils.isEmpty(contact.phone) && !contact.phone.equals(contact.name)) {
                if (!TextUtils.isEmpty(contact.name)) {
                    builder.append("\n");
                }
                builder.append(contact.phone);
            }
            if (!TextUtils.isEmpty(contact.email) && !contact.email.equals(contact.name)) {
                // A newline is needed whenever something was written before; a non-empty name
                // makes that true even when the phone was skipped as a repeat.
                if (!TextUtils.isEmpty(contact.name) || !TextUtils.isEmpty(contact.phone)) {
                    builder.append("\n");
                }
                builder.append(contact.email);
            }
            listener.onItemSelected(4, builder.toString());
        }
    }
}
