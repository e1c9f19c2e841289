/*
 * Feeds a RecyclerView gallery with picture addresses: each item inflates
 * theme_detail_gallery_item, and at bind time its ImageView is handed with the address to the
 * shared f_2 instance.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.f_2;

import java.util.List;

public final class ImageRecyclerAdapter extends RecyclerView.Adapter {

    private List<String> images;
    private View headerView;
    private final f_2 imageLoader;

    public ImageRecyclerAdapter(List<String> pictures, View headerLayout) {
        images = pictures;
        // the first picture is not shown in this list
        if (images != null && images.size() > 0) {
            // Removes from the caller's own list, since images refers to the same object, not a
            // copy.
            images.remove(0);
        }
        headerView = headerLayout;
        imageLoader = f_2.a();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        String image = null;
        // Positions past the end bind nothing and leave the ImageView untouched.
        if (position < images.size()) {
            image = images.get(position);
        }
        if (image != null) {
            imageLoader.a(image, imageViewHolder.image);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_detail_gallery_item, parent, false);
        return new ImageViewHolder(this, view);
    }
}
