package com.bralerix.utils;

import android.view.View;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;

/**
 * Switches between a progress (status) view and the content it stands in for. The status view holds a title
 * and a message text.
 */
public class ProgressHelper {
    /**
     * Public so that callers set the texts directly; either is null if the status view lacks that
     * id.
     */
    public TextView titleView;
    public TextView messageView;
    private final View progressView;
    private final View content;

    public ProgressHelper(View progressView, View content) {
        this.progressView = progressView;
        this.content = content;
        titleView = (TextView) progressView.findViewById(R.id.progress_title);
        messageView = (TextView) progressView.findViewById(R.id.progress_message);
    }

    /** Shows the status view in place of the content. */
    public void show() {
        progressView.setVisibility(View.VISIBLE);
        // content may be null; then only the status view is toggled.
        if (content != null) {
            // INVISIBLE rather than GONE keeps the content's space, so the layout does not jump
            // while the status view shows.
            content.setVisibility(View.INVISIBLE);
        }
    }

    /** Hides the status view and shows the content. */
    public void hide() {
        // GONE frees the status view's space for the content.
        progressView.setVisibility(View.GONE);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }
}
