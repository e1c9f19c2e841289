/*
 * Holds the views of one video row, looked up once by id when inflated; YoutubeAdapter fills the
 * title, date and count texts and wires the image and send views.
 */
package com.zendanex.hashtag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;

public final class YoutubeViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView titleText;
    TextView dateText;
    TextView viewCountText;
    TextView sendText;

    public YoutubeViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(ViewIds.image);
        titleText = (TextView) view.findViewById(ViewIds.title);
        dateText = (TextView) view.findViewById(ViewIds.date);
        viewCountText = (TextView) view.findViewById(ViewIds.count);
        sendText = (TextView) view.findViewById(ViewIds.send);
    }
}
