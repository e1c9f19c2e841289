/*
 * Holds the views of one contact row, looked up once by id when the row is inflated so binding can
 * set them directly; ContactAdapter fills them and wires the send view.
 */
package com.zendanex.hashtag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView phone;
    TextView email;
    TextView sendText;

    public ContactViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(ViewIds.contactName);
        phone = (TextView) view.findViewById(ViewIds.phone);
        email = (TextView) view.findViewById(ViewIds.email);
        sendText = (TextView) view.findViewById(ViewIds.send);
    }
}
