package com.bralerix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Sharing: the app's store link as text, or an image file, through the system chooser or to one
 * app. The KEY_ names are the extras of the sticker text editor (StickerImageCustomActivity).
 */
public final class ShareUtils {
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_STICKER_NAME = "sticker_name";
    public static final String KEY_PADDING_LEFT = "padding_left";
    public static final String KEY_PADDING_TOP = "padding_top";
    public static final String KEY_TEXT = "text";
    public static final String KEY_TEXT_COLOR = "text_color";
    public static final String KEY_DEFAULT_TEXT = "default_text";

    private ShareUtils() {
    }

    /** Shares the app's Play Store link as text through the chooser. */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser opens every time, even when the user has a default app; a null title gives
        // it the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Shares the image file through the chooser. */
    public static void shareFile(Activity activity, File file) {
        activity.startActivity(Intent.createChooser(imageIntent(file), null));
    }

    /** Shares the image file straight to the app packageName; the chooser if it is missing. */
    public static void shareFile(Activity activity, File file, String packageName) {
        Intent intent = imageIntent(file);
        // The intent goes to that app only; if it is not installed, startActivity throws and the
        // chooser opens instead.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            shareFile(activity, file);
        }
    }

    private static Intent imageIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // A file: URI: the receiving app opens the file itself, so the file must be readable by
        // other apps, as the external folders in CacheDirs are.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return intent;
    }
}
