/*
 * Posts the share work to the image view's message queue instead of running it inside the click;
 * the flag chooses between the Facebook app and the system share sheet.
 */
package com.bralerix.theme2;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        view.post(new ShareRunnable(this));
    }

    final CustomThemeActivity2 activity;
    final View view;
    final boolean showFacebook;

    ShareClickListener(CustomThemeActivity2 customThemeActivity, View image, boolean flag) {
        activity = customThemeActivity;
        view = image;
        showFacebook = flag;
    }
}
