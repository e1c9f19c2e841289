/*
 * Builds the modal preview dialog for ThemeBackgroundPicker with the vt_theme_dialog style and a
 * vertically centred window. Touches outside it are ignored, and PreviewDismissListener is
 * installed so every dismissal resets the picker's background choice.
 */
package com.bralerix.theme2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

final class PreviewDialog extends Dialog {
    final ThemeBackgroundPicker owner;

    public PreviewDialog(ThemeBackgroundPicker picker, Context context, View overlaycontent) {
        super(context, R.style.vt_theme_dialog);
        this.owner = picker;
        this.setContentView(overlaycontent);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        this.setOnDismissListener(new PreviewDismissListener(this, picker));
        this.setCanceledOnTouchOutside(false);
    }
}
