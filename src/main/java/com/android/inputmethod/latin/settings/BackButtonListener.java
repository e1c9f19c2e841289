package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back arrow: closes the screen.
 */
final class BackButtonListener implements View.OnClickListener {
    final Activity activity;

    /**
     * The activity whose screen this button closes.
     */
    BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes the activity on every click.
        this.activity.finish();
    }
}
