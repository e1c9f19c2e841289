/*
 * Binds YouTube video rows: title, publish date, a count shown as views, and a thumbnail. Each row
 * gets two listeners, one on the send text that sends the video and one on the image that logs a
 * preview tap.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.b.a.b.f_2;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.data.ArticleData;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class YoutubeAdapter extends BaseHashtagAdapter<ArticleData> {

    public YoutubeAdapter(Context context) {
        super(context);
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new YoutubeViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.youtubeItem, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof YoutubeViewHolder) {
            YoutubeViewHolder viewHolder = (YoutubeViewHolder) holder;
            ArticleData item = items.get(position);
            viewHolder.titleText.setText(item.title);
            Date date = item.publishedDate;
            // A null date leaves the date text empty. Otherwise the date is formatted with pattern
            // MM/dd/yyyy in the default locale and time zone, and format accepts the millisecond
            // count as a Number.
            viewHolder.dateText.setText(date == null
                    ? null
                    : new SimpleDateFormat("MM/dd/yyyy").format(date.getTime()));
            // Formatted with the default locale's grouping and suffixed with " views".
            viewHolder.viewCountText.setText(
                    NumberFormat.getInstance().format(item.updatedAt) + " views");
            f_2.a().a(item.sourceId, viewHolder.imageView, displayOptions);
            viewHolder.sendText.setOnClickListener(new YoutubeClickListener(this, position, item));
            viewHolder.imageView.setOnClickListener(
                    new YoutubePreviewListener(this, position, item));
        }
    }
}
