/*
 * Finishes the owning activity as soon as the dialog it is attached to is dismissed, however that
 * dismissal happens.
 */
package com.bralerix.theme2;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    private final CustomThemeActivity2 activity;

    FinishOnDismissListener(CustomThemeActivity2 customThemeActivity) {
        activity = customThemeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        activity.finish();
    }
}
