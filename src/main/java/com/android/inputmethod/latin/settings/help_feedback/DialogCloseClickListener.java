/*
 * Click handler that dismisses the help dialog it was given, attached to the dialog's close
 * control.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
    final HelpDialog dialog;

    DialogCloseClickListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
