package com.bralerix.inputmethod.keyboard.emoji;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.utils.LinkUtils;

/**
 * Handles the buttons of the emoji prompt popup; every click, including an unmatched id, ends by
 * dismissing the popups.
 */
final class EmojiPromptListener implements View.OnClickListener {
    
    final View emojiView;
    
    EmojiPromptListener(View view) {
        this.emojiView = view;
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // The later button dismisses the prompt but does not mark the reminder as shown.
            case R.id.emoji_download_cancel:
                com.android.inputmethod.latin.settings.FontSettings.dismissWhatsAppPrompt();
                // Log the "later" click
                com.bralerix.inputmethod.analytics.AnalyticsLogger.logEvent(emojiView.getContext(), "whatsapp_new_emoji_popup", "later", "item");
                break;

            case R.id.emoji_download_install:
                // Determine which action to perform by tag
                int tag = (Integer) v.getTag();
                if (tag == 2) {
                    // Switch to the selected font index directly
                    String[] names = com.android.inputmethod.latin.settings.FontConstants.FONT_NAMES;
                    int idx = com.android.inputmethod.latin.settings.FontConstants.selectedIndex;
                    // Throws if selectedIndex is outside FONT_NAMES.
                    String newFontName = names[idx];
                    // Save the font selection using FontSettings
                    com.android.inputmethod.latin.settings.FontSettings.setFont(com.bralerix.application.IMEApplication.getAppContext(), newFontName);
                    // Also update local cache
                    com.android.inputmethod.latin.settings.FontSettings.currentFont = newFontName;
                    // The flag is set before the reload check so it stays true when no LatinIME
                    // instance exists to apply the font now.
                    com.android.inputmethod.latin.settings.FontSettings.fontChanged = true;

                    // Clear emoji icon cache
                    EmojiView.releaseCaches();

                    // Reload keyboards/icons to reflect new font immediately
                    if (LatinIME.instance != null && LatinIME.instance.getResources() != null) {
                        // Reset change flag and trigger config update
                        com.android.inputmethod.latin.settings.FontSettings.fontChanged = false;
                        // The flag is cleared and layoutMode reset before the configuration change
                        // so the reload runs from a clean state.
                        LatinIME.instance.layoutMode = 0;
                        LatinIME.instance.onConfigurationChanged(LatinIME.instance.getResources().getConfiguration());
                        // Runs after the configuration change so keys are rebuilt with the new
                        // font.
                        LatinIME.instance.reloadKeyboard();
                    }
                } else if (tag == 3) {
                    // Nothing to do; the popup just closes
                } else {
                    // Open the emoji plugin's store page
                    LinkUtils.openLink(v.getContext(), "https://play.google.com/store/apps/details?id=com.example.emojiplugin");
                    // Log "download" button click event
                    com.bralerix.inputmethod.analytics.AnalyticsLogger.logEvent(emojiView.getContext(), "whatsapp_new_emoji_popup","download","item");
                }
                // Mark the reminder as shown
                EmojiPopupHelper.markWhatsAppReminderShown(v.getContext());
                // Reached by all three tag branches, so tag 2, 3 and any other value all mark the
                // reminder as shown.
                break;
        }
        // Dismiss the popup after click
        EmojiPopupHelper.dismissPopups();
    }
}
