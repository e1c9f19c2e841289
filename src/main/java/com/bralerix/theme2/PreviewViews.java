/*
 * Holds the four views of a preview slot so that their visibility can be switched together;
 * showMessageOnly hides the spinner, placeholder and icon and leaves only the message text
 * visible.
 */
package com.bralerix.theme2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PreviewViews {
    PreviewViews(View sV, View bKV, TextView tV, ImageView iV) {
        spinnerView = sV;
        placeholderView = bKV;
        messageView = tV;
        iconView = iV;
    }

    final void showMessageOnly() {
        placeholderView.setVisibility(View.GONE);
        spinnerView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
    }

    final View spinnerView;
    final View placeholderView;
    final TextView messageView;
    final ImageView iconView;
}
