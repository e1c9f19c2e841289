/*
 * Binds contact rows. The name is always set, while the phone and email lines are shown only when
 * non-empty and set to GONE otherwise, so a recycled row never keeps a previous contact's value.
 * Each bind attaches a new listener to the send text, carrying this row's position and contact.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.data.ContactData;

public final class ContactAdapter extends BaseHashtagAdapter<ContactData> {
    public ContactAdapter(Context context) {
        super(context);
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ContactViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.contactItem, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            // A ContactViewHolder only comes from view type 0, so this entry is non-null here.
            ContactData item = items.get(position);
            viewHolder.name.setText(item.name);

            if (!TextUtils.isEmpty(item.phone)) {
                viewHolder.phone.setText(item.phone);
                viewHolder.phone.setVisibility(View.VISIBLE);
            } else {
                viewHolder.phone.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.email)) {
                viewHolder.email.setText(item.email);
                viewHolder.email.setVisibility(View.VISIBLE);
            } else {
                viewHolder.email.setVisibility(View.GONE);
            }
            viewHolder.sendText.setOnClickListener(new ContactClickListener(this, position, item));
        }
    }
}
