package com.bralerix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links: store links in the Play Store app where it is installed, everything else in a
 * browser.
 */
public final class LinkUtils {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    private static final String PLAY_DETAILS = "play.google.com/store/apps/details";

    private LinkUtils() {
    }

    /**
     * Opens a link; a Play Store details link (or market: link) goes to the Play Store app, and
     * to the browser when that app is missing.
     */
    public static void openLink(Context context, String url) {
        // Both market: links and web links to a Play details page are sent to the store app.
        if (url != null && (url.startsWith("market:") || url.contains(PLAY_DETAILS))) {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage limits the intent to the Play Store app; without it a browser could take
            // the link.
            market.setPackage(PLAY_STORE_PACKAGE);
            // NEW_TASK allows starting from a Context that is not an Activity.
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(market);
                return;
            } catch (ActivityNotFoundException e) {
                // no Play Store app: the browser opens the link below
            }
        }
        openUrl(context, url);
    }

    /** Opens the URL with whatever app views it (a browser). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can view the link, the error is only logged and nothing opens.
            e.printStackTrace();
        }
    }

    /** Opens an ad's landing page. */
    public static void openLandingUrl(Context context, String url) {
        openLink(context, url);
    }
}
