/*
 * Dismiss listener that only clears the shared popup reference in EmojiPopupHelper.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.PopupWindow;

final class PopupClearListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
        // Only reset the reference
        EmojiPopupHelper.popup = null;
    }
}
