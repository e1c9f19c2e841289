/*
 * Shares the cached image of the clicked view. ImageCache supplies a file path for the view under
 * "share_prev". If that path names an existing regular file, the file is sent either to the
 * Facebook app package or through the general system share, the matching analytics event is
 * logged, and the share popup is dismissed. A null or empty path, or a missing file, shows a short
 * share_failed toast instead and leaves the popup open.
 */
package com.bralerix.theme2;

import android.text.TextUtils;
import android.widget.Toast;

import com.bralerix.cropimage.ImageCache;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.ShareUtils;

import java.io.File;

final class ShareRunnable implements Runnable {
    @Override
    public final void run() {
        String shareFilePath = ImageCache.getCachedPath(shareHolder.view, "share_prev");
        boolean shareOK = false;
        if (shareFilePath != null && !TextUtils.isEmpty(shareFilePath)) {
            File file = new File(shareFilePath);
            if (file.exists() && file.isFile()) {
                shareOK = true;
                if (shareHolder.showFacebook) {
                    ShareUtils.shareFile(shareHolder.activity, file, "com.facebook.katana");
                    AnalyticsLogger.logEvent(shareHolder.activity, "theme_cstm_popup", "theme_cstm_popup_facebook", "item");
                } else {
                    ShareUtils.shareFile(shareHolder.activity, file);
                    AnalyticsLogger.logEvent(shareHolder.activity, "theme_cstm_popup", "theme_cstm_popup_system", "item");
                }
            }
            if (!shareOK) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(shareHolder.activity, shareHolder.activity.getString(R.string.share_failed), 0).show();
            } else {
                shareHolder.activity.sharePopup.dismiss();
            }
        } else {
            Toast.makeText(shareHolder.activity, shareHolder.activity.getString(R.string.share_failed), 0).show();
        }
    }

    private final ShareClickListener shareHolder;

    ShareRunnable(ShareClickListener shareclicklistener) {
        shareHolder = shareclicklistener;
    }
}
