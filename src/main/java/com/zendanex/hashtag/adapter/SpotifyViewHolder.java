/*
 * Holds the views of one track row, and its circular progress bar starts at zero. SpotifyAdapter
 * sets the album image's click listener on each bind and hooks the bar to a matching player when
 * the row attaches.
 */
package com.zendanex.hashtag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;
import com.zendanex.hashtag.views.CircleProgressBar;

public final class SpotifyViewHolder extends RecyclerView.ViewHolder {
    ImageView albumImage;
    TextView nameText;
    TextView artistText;
    TextView sendText;
    CircleProgressBar progressBar;
    View.OnClickListener clickListener;

    public SpotifyViewHolder(View view) {
        super(view);
        albumImage = (ImageView) view.findViewById(ViewIds.image);
        nameText = (TextView) view.findViewById(ViewIds.title);
        artistText = (TextView) view.findViewById(ViewIds.subtitle);
        sendText = (TextView) view.findViewById(ViewIds.send);
        progressBar = (CircleProgressBar) view.findViewById(ViewIds.playProgress);
        progressBar.setProgress(0);
        albumImage.setOnClickListener(clickListener);
    }
}
