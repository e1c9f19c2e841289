/*
 * Binds Yelp business rows with a tap-to-expand details section whose state outlives view
 * recycling. Each bind fills name, review count, snippet, image, address and phone, and restores
 * the details visibility stored for the position. It also maps the rating to a star image. An
 * expand listener goes on the container and a send listener on the send text.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.f_2;
import com.zendanex.hashtag.HashtagResources;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.data.YelpData;

import java.text.NumberFormat;

public final class YelpAdapter extends BaseHashtagAdapter<YelpData> {

    /**
     * Maps position to details visibility, written by YelpExpandListener; positions never tapped
     * read as GONE.
     */
    SparseIntArray expandedStates = new SparseIntArray();

    public YelpAdapter(Context context) {
        super(context);
    }


    @Override
    protected final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new YelpViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.yelpItem, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof YelpViewHolder) {
            YelpViewHolder viewHolder = (YelpViewHolder) holder;
            YelpData item = items.get(position);
            // Evaluated left to right, position + 1 is added before concatenation: position 0 with
            // name "Cafe" shows "1.Cafe".
            viewHolder.nameText.setText(position + 1 + "." + item.name);
            viewHolder.reviewCountText.setText(
                    NumberFormat.getInstance().format(item.reviewCount) + " reviews");
            viewHolder.snippetText.setText(item.snippetText);
            f_2.a().a(item.imageUrl, viewHolder.imageView, displayOptions);
            viewHolder.addressText.setText(item.displayAddress);
            viewHolder.phoneText.setText(item.displayPhone);
            // Recycled holders are reset from the stored state, not from whatever the previous row
            // left visible.
            int defaultVisibility = expandedStates.get(position, View.GONE);
            if (defaultVisibility == View.GONE) {
                viewHolder.detailsView.setVisibility(View.GONE);
            } else {
                viewHolder.detailsView.setVisibility(View.VISIBLE);
            }
            viewHolder.container.setOnClickListener(new YelpExpandListener(this, viewHolder,
                    position));

            // Strict thresholds round down to the lower half star: 4.5 gets the four-and-a-half
            // image, 4.6 gets five, and anything 0.5 or below gets the half-star image.
            if (item.rating > 4.5) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars5);
            } else if (item.rating > 4.0) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars4Half);
            } else if (item.rating > 3.5) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars4);
            } else if (item.rating > 3.0) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars3Half);
            } else if (item.rating > 2.5) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars3);
            } else if (item.rating > 2.0) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars2Half);
            } else if (item.rating > 1.5) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars2);
            } else if (item.rating > 1.0) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars1Half);
            } else if (item.rating > 0.5) {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStars1);
            } else {
                viewHolder.ratingImage.setImageResource(HashtagResources.ratingStarsHalf);
            }
            viewHolder.sendText.setOnClickListener(new YelpClickListener(this, position, item));
        }
    }

}
