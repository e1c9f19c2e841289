package com.bralerix.inputmethod.keyboard.emoji;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.application.IMEApplication;

/**
 * Commits a chosen emoji from the skin tone popup and stores the chosen tone for that emoji.
 */
final class EmojiTagClickListener implements View.OnClickListener {
    final EmojiView emojiView;
    
    EmojiTagClickListener(EmojiView emojiView) {
        this.emojiView = emojiView;
    }
    
    @Override
    public final void onClick(View v) {
        // Views without an EmojiTag are ignored, so a second click after the tag is cleared does
        // nothing.
        if (v.getTag() == null || !(v.getTag() instanceof EmojiTag)) return;
        
        EmojiTag tag = (EmojiTag) v.getTag();
        int firstCode = tag.firstCode;
        int secondCode = tag.secondCode;
        
        // Skin tone modifier: commit the emoji and the modifier together
        if (secondCode > EmojiPopupHelper.skinToneBase
                && secondCode <= EmojiPopupHelper.skinToneModifiers[EmojiPopupHelper.skinToneModifiers.length - 1]) {
            String emoji = com.android.inputmethod.latin.utils.EmojiUtils
                    .codePointToString(firstCode) + com.android.inputmethod.latin.utils.EmojiUtils.codePointToString(secondCode);
            this.emojiView.inputHandler.onTextInput(emoji);
        } else {
            this.emojiView.sendKeyAction(firstCode);
        }
        
        // Update the stored emoji in memory and persist to shared prefs
        if (this.emojiView.context != null && secondCode >= EmojiPopupHelper.skinToneBase
                && secondCode <= EmojiPopupHelper.skinToneModifiers[EmojiPopupHelper.skinToneModifiers.length - 1]) {
            SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(this.emojiView.context);
            if (sharedPrefs != null) {
                // Find the index of the emoji to update its skin tone
                int index = EmojiPopupHelper.findCodePointIndex(firstCode);
                // -1: the emoji takes no tone.
                if (index >= 0) {
                    // Save the skin tone variant to persistent storage
                    FontSettings.saveRecentEmoji(sharedPrefs, firstCode, secondCode);
                    // Update in memory list
                    EmojiPopupHelper.recentEmojis.set(index, secondCode);
                    
                    // Update the icon view to reflect the new skin tone
                    if (tag.iconView != null && tag.iconView.get() != null && com.android.inputmethod.latin
                            .settings.FontSettings.fontContext != null) {
                        // Reloads the drawable from the font package so the cell shows the new
                        // tone.
                        tag.iconView.get()
                                .setImageDrawable(com.android.inputmethod.latin.settings.FontSettings.fontContext
                                        .getResources().getDrawable(tag.iconResId));
                    }
                }
            }
        }
        
        // Clear the tag
        v.setTag(null);
        
        // Dismiss the popup
        EmojiPopupHelper.dismissPopups();
        
        // Notify the first page's adapter that the data set has changed
        if (this.emojiView.viewPager != null && this.emojiView.viewPager.getCurrentItem() != 0) {
            // Page 0 is refreshed only when another page is showing; the lookup depends on the
            // "gridview0" tag.
            GridView gridView = (GridView) this.emojiView.viewPager.findViewWithTag("gridview" + 0);
            if (gridView != null) {
                EmojiGridAdapter adapter = (EmojiGridAdapter) gridView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Show the hint popup when pending changes are flagged
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getAppContext());
        if (sharedPrefs != null && com.android.inputmethod.latin.settings.FontSettings.hasPendingChanges(sharedPrefs)) {
            // Hint is shown once: pending changes are cleared right after.
            EmojiPopupHelper.showHintPopup(emojiView);
            // Clear pending changes after showing the popup
            com.android.inputmethod.latin.settings.FontSettings.clearPendingChanges(sharedPrefs);
        }
    }
}
