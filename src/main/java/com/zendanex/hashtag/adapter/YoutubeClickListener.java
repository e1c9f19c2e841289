/*
 * Handles a tap on a video's send text. It logs a send event with the title-with-URL text and the
 * one-based index, then passes the same text to the select listener under code 1 when one is set.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.ArticleData;

final class YoutubeClickListener implements View.OnClickListener {
    final int position;
    final ArticleData data;
    final YoutubeAdapter adapter;

    YoutubeClickListener(YoutubeAdapter adapter, int position, ArticleData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("cg", "youtube");
        attrs.put("index", String.valueOf(position + 1));
        attrs.put("keyword", adapter.keyword);
        attrs.put("content", data.getTitleWithUrl());
        AnalyticsLogger.logEvent(adapter.context,
                "keyboard_toolbar_hashtag_preview",
                "send",
                "item",
                attrs);
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(1, data.getTitleWithUrl());
        }
    }
}
