/*
 * Closes the preview dialog when its cancel button is tapped, and that dismissal still runs the
 * dialog's dismiss listener.
 */
package com.bralerix.theme2;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final PreviewDialog dialog;
    final ThemeBackgroundPicker owner;

    DismissDialogListener(ThemeBackgroundPicker picker, PreviewDialog alert) {
        super();
        this.owner = picker;
        this.dialog = alert;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
