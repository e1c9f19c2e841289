/*
 * Dismiss listener that always clears the shared popup reference. When it is built with true, it
 * also records the reminder as shown, using the application context.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.widget.PopupWindow;

import com.bralerix.application.IMEApplication;

final class PopupRefreshListener implements PopupWindow.OnDismissListener {
    
    /**
     * Fixed at construction; false means a dismissal only clears the reference.
     */
    final boolean refreshOnDismiss;
    
    PopupRefreshListener(boolean refreshOnDismiss) {
        this.refreshOnDismiss = refreshOnDismiss;
    }
    
    @Override
    public final void onDismiss() {
        EmojiPopupHelper.popup = null;
        if (refreshOnDismiss) {
            // Mark the reminder as shown
            EmojiPopupHelper.markWhatsAppReminderShown(IMEApplication.getAppContext());
        }
    }
}
