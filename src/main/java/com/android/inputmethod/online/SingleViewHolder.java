/*
 * Caches the image and title views of a one-item category row inflated from theme_item_primary.
 * CategoryAdapter uses them to bind a category and attach its click listener.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SingleViewHolder
        extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    final ThemeCategoryFragment owner;

    public SingleViewHolder(ThemeCategoryFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
