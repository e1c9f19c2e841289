/*
 * Holds the views of one Yelp row, looked up once by id at inflation. The container receives the
 * expand tap and detailsView is the section it toggles. The other views carry name, rating stars,
 * review count, snippet, image, address, phone and the send action.
 */
package com.zendanex.hashtag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;

public final class YelpViewHolder extends RecyclerView.ViewHolder {
    View container;
    View detailsView;
    ImageView imageView;
    TextView nameText;
    TextView reviewCountText;
    TextView addressText;
    ImageView ratingImage;
    TextView phoneText;
    TextView sendText;
    TextView snippetText;

    public YelpViewHolder(View view) {
        super(view);
        container = view.findViewById(ViewIds.container);
        imageView = (ImageView) view.findViewById(ViewIds.image);
        nameText = (TextView) view.findViewById(ViewIds.title);
        ratingImage = (ImageView) view.findViewById(ViewIds.rating);
        reviewCountText = (TextView) view.findViewById(ViewIds.count);
        snippetText = (TextView) view.findViewById(ViewIds.subtitle);
        sendText = (TextView) view.findViewById(ViewIds.send);
        detailsView = view.findViewById(ViewIds.details);
        addressText = (TextView) view.findViewById(ViewIds.address);
        phoneText = (TextView) view.findViewById(ViewIds.phone);
    }
}
