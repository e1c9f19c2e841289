/*
 * Logs a preview event with the one-based index and the video URL when a thumbnail is tapped; it
 * passes nothing to the select listener and opens nothing itself.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.ArticleData;

final class YoutubePreviewListener implements View.OnClickListener {
    final int position;
    final ArticleData data;
    final YoutubeAdapter adapter;


    YoutubePreviewListener(YoutubeAdapter adapter, int position, ArticleData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("index", String.valueOf(position + 1));
        attrs.put("url", data.url);
        AnalyticsLogger.logEvent(adapter.context, "hashtag_youtube", "preview", "item", attrs);
    }
}
