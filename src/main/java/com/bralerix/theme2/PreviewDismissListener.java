/*
 * Runs whenever a PreviewDialog closes, whether from cancel, download or the back key. It clears
 * the photo path and preset id, selects gradient index 3 (grid position 5) and reapplies the
 * background through the picker's ThemeSelectListener.
 */
package com.bralerix.theme2;

import android.content.DialogInterface;

final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    final PreviewDialog dialog;
    final ThemeBackgroundPicker owner;

    PreviewDismissListener(PreviewDialog alert, ThemeBackgroundPicker setup) {
        super();
        this.dialog = alert;
        this.owner = setup;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PreviewDialog previewdialog = this.dialog;
        previewdialog.owner.config.backgroundPhotoPath = null;
        previewdialog.owner.config.defaultIndex = -1;
        previewdialog.owner.config.backgroundIndex = 3;
        previewdialog.owner.setter.onThemeSelected(previewdialog.owner.config,
                ApplyMode.BACKGROUND);
    }
}
