package com.android.inputmethod.latin.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.bralerix.application.IMEApplication;

import java.io.File;

/**
 * Picks images for theme backgrounds: camera (request 1003), gallery (request 1001), the wallpaper
 * app, and the folder where the picked and cropped images are kept.
 */
public final class ThemeImagePicker {
    /** The wallpaper app that ThemeBackgroundPicker offers. */
    public static final String WALLPAPER_PACKAGE = "com.example.wallpaper";

    private ThemeImagePicker() {
    }

    /** Folder of the theme images, ending with "/". */
    public static String getImageDir() {
        // Lives in the app's internal files. mkdirs runs on every call and its result is ignored.
        File dir = new File(IMEApplication.getInstance().getFilesDir(), "theme_images");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** The file path of a picked image, or null when the Uri has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path; any other Uri is queried for the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Any exception from the query counts as no path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Can be null when the row has no value in the column.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no path for this Uri
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Where the camera writes its picture. */
    public static File getCameraFile() {
        // The same file every time, so a new picture overwrites the last one.
        return new File(getImageDir() + "camera_temp.jpg");
    }

    /** Opens the camera. */
    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority, the package name plus ".themeimages", must match a FileProvider whose
        // paths cover theme_images; otherwise getUriForFile throws.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".themeimages", getCameraFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The write grant lets the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, intent, 1003);
    }

    /** Opens the gallery. */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(activity, intent, 1001);
    }

    /** Opens the wallpaper app. */
    public static void openWallpaperApp(Activity activity) {
        // Null when the app is not installed, and then nothing opens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WALLPAPER_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * When no app handles the intent, the exception is dropped and no result comes back.
     */
    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // no app for this intent
        }
    }
}
