/*
 * Holds the views of one native-ad row in the font list, so FontAdapter can pass the row and its
 * icon, title and body views to AdManager.bindAd.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AdViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Kept as its own field because bindAd takes the whole row view along with the three child
	 * views.
	 */
	View itemView;
	ImageView adIcon;
	TextView adTitle;
	TextView adBody;
	public AdViewHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;
		adIcon = (ImageView) itemView.findViewById(R.id.keyboard_item_ad_preview);
		adTitle = (TextView) itemView.findViewById(R.id.keyboard_item_ad_title);
		adBody = (TextView) itemView.findViewById(R.id.keyboard_item_ad_body);
	}
}
