/*
 * Handles a tap on a business's send text. It logs a send event carrying the business's search
 * text and the one-based index, then hands the same text to the select listener under code 3. The
 * event is logged even when no listener is set.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.YelpData;

final class YelpClickListener implements View.OnClickListener {
    final int position;
    final YelpData data;
    final YelpAdapter adapter;

    YelpClickListener(YelpAdapter adapter, int position, YelpData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("cg", "yelp");
        attrs.put("index", String.valueOf(position + 1));
        attrs.put("content", data.getSearchText());
        attrs.put("keyword", adapter.keyword);
        AnalyticsLogger.logEvent(adapter.context,
                "keyboard_toolbar_hashtag_preview",
                "send",
                "item",
                attrs);
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(3, data.getSearchText());
        }
    }
}
