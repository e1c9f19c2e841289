/*
 * Handles a tap on a track's send text. It logs a send event, then passes the track's share text
 * to the select listener under code 2, if one is set.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.SpotifyData;

final class SpotifyClickListener implements View.OnClickListener {
    final int position;
    final SpotifyData data;
    final SpotifyAdapter adapter;

    SpotifyClickListener(SpotifyAdapter adapter, int position, SpotifyData item) {
        this.adapter = adapter;
        this.position = position;
        this.data = item;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("cg", "spotify");
        attrs.put("index", String.valueOf(position + 1));
        // Content joins name, artist and preview URL: "Song", "Band" and URL u give "Song-Band u".
        attrs.put("content", data.name + "-" + data.artistName + " " + data.previewUrl);
        // A keyword never set is stored as null, which HashMap accepts.
        attrs.put("keyword", adapter.keyword);
        AnalyticsLogger.logEvent(adapter.context,
                "keyboard_toolbar_hashtag_preview",
                "send",
                "item",
                attrs);
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(2, data.getShareText(adapter.context));
        }
    }
}
