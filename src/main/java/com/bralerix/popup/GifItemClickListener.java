/*
 * Handles taps in the GIF popup. A view whose tag is a String passes that string as both name and
 * URL to the popup's listener and logs an analytics event. Every tap, tagged or not, closes the
 * popup through PopupManager.
 */
package com.bralerix.popup;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class GifItemClickListener implements View.OnClickListener {


    /**
     * Gif Popup.
     */
    final GifPopup popup;

    GifItemClickListener(GifPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getTag() != null && view.getTag() instanceof String) {
            if (popup.gifSelectedListener != null) {
                String url = view.getTag().toString();
                popup.gifSelectedListener.onGifSelected(url, url);
            }
            AnalyticsLogger.logEvent(LatinIME.instance, "keyboard_emoji_gif_emoji_search",
                    "search", "item", "n",
                    view.getTag().toString());
        }
        PopupManager.dismiss(popup);
    }
}
