/*
 * Caches the theme_item_pic ImageView of one gallery item so ImageRecyclerAdapter can bind a
 * picture without looking it up again.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    final ImageRecyclerAdapter adapter;
    ImageView image;

    public ImageViewHolder(ImageRecyclerAdapter imageRecyclerAdapter, View view) {
        super(view);
        adapter = imageRecyclerAdapter;
        image = (ImageView) view.findViewById(R.id.theme_item_pic);
    }


}
