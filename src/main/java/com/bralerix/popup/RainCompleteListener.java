/*
 * Runs when the rain popup's timeout fires. It closes the rain, shows a ThemeType popup with
 * themeName thanksgiving_keyboard at the rain's anchor view, and marks the rain as done in
 * FontSettings.
 */
package com.bralerix.popup;

import com.android.inputmethod.latin.settings.FontSettings;

final class RainCompleteListener implements TimeoutListener {
    /** Popup. */
    final RainPopup popup;

    /**
     * Rain Popup.
     * @param popup RainPopup
     */
    RainCompleteListener(RainPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTimeout() {
        popup.dismissPopup();
        ThemeType type = ThemeType.create();
        type.themeName = "thanksgiving_keyboard";
        PopupManager.getInstance().show(popup.rainView, type);
        FontSettings.markRainDone();
    }
}
