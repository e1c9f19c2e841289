/*
 * Handles a click on the emoji grid's header cell. It raises a stored click counter, reads the
 * page-build counter kept by EmojiPagerAdapter, logs both in one analytics event, and then opens
 * the popup from EmojiPopupHelper over the current keyboard view.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;

import java.util.HashMap;
import java.util.Map;

final class WhatsAppPopupClickListener implements View.OnClickListener {
    final EmojiGridAdapter adapter;

    WhatsAppPopupClickListener(EmojiGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View buttonView) {
        SharedPreferences sp;
        // Both values default to 1 when there is no context or preferences. Because an unset
        // counter reads as 0, the first stored click is 1.
        int clickCount = 1, pageNumber = 1;
        if (adapter.emojiView.context != null) {
            sp = PreferenceManager.getDefaultSharedPreferences(adapter.emojiView.context);
            if (sp != null) {
                clickCount = sp.getInt("emojione_click", 0) + 1;
                sp.edit().putInt("emojione_click", clickCount).apply();
                pageNumber = sp.getInt("emojione_page", 1);
            }
        }
        Map<String, String> reportData = new HashMap<>();
        reportData.put("page", String.valueOf(pageNumber));
        reportData.put("click", String.valueOf(clickCount));
        AnalyticsLogger.logEvent(buttonView.getContext(), "whatsapp_new_emoji_popup", "click", "item", reportData);
        // The popup is anchored on the theme manager's keyboard view, not on the clicked cell.
        EmojiPopupHelper.showWhatsAppPopup(KeyboardThemes.getInstance().getKeyboardView());
    }
}
