package com.android.inputmethod.latin.d;

import android.view.View;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;

/**
 * Views of the flat confirm dialog (layout dialog_flat): title, message and its two buttons.
 */
public final class FlatDialogViews {
    private final View root;

    /**
     * Looks the views up on each call, so the layout needs the ids title, dialog_message,
     * tv_pos_bt and tv_neg_bt.
     */
    public FlatDialogViews(View dialogView) {
        root = dialogView;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        ((TextView) root.findViewById(R.id.title)).setText(title);
    }

    /** Sets the message and the listener of both buttons. */
    public void setMessageAndListener(int messageRes, View.OnClickListener listener) {
        ((TextView) root.findViewById(R.id.dialog_message)).setText(messageRes);
        // Both buttons share one listener, which tells them apart by the view it receives.
        root.findViewById(R.id.tv_pos_bt).setOnClickListener(listener);
        root.findViewById(R.id.tv_neg_bt).setOnClickListener(listener);
    }
}
