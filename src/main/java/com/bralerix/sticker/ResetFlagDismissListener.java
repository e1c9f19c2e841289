/*
 * Clears the activity's length-warning flag when the edit dialog closes, so the next dialog shows
 * the over-length toast again.
 */
package com.bralerix.sticker;

import android.content.DialogInterface;

final class ResetFlagDismissListener implements DialogInterface.OnDismissListener {
    final StickerImageCustomActivity activity;

    ResetFlagDismissListener(StickerImageCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.lengthWarningShown = false;
    }
}
