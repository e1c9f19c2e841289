package com.bralerix.inputmethod.keyboard.gif;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.gif.Data;
import com.bralerix.model.sticker.BaseStickerDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GifFileUtils {
    /**
     * Column order matters: queryPhotoAlbum reads index 0 as the file path and index 1 as the
     * modified time.
     */
    private final static String[] mediaProjection;

    public final static List<Data> getSavedGifs(Context context) {
        return JsonUtils.parseGifs(FontSettings.getSavedGifs(PreferenceManager.getDefaultSharedPreferences(context)));
    }

    /**
     * Sends "Share Gif: " plus the URL to the running IME; an empty URL or no IME instance shows
     * the failure toast instead.
     */
    public final static void reportShare(Context context, String gifUrl) {
        if (!TextUtils.isEmpty(gifUrl) && LatinIME.instance != null)
            LatinIME.instance.report(new StringBuilder().append("Share Gif: ").append(gifUrl).toString());
        else
            Toast.makeText(context, context.getString(R.string.text_share_failed), 0).show();
    }

    /**
     * Does nothing unless packageName is non-empty, an IME instance exists and packageName matches
     * the editor currently in use.
     */
    public static void shareVideo(Context context, String packageName, String filePath) {
        if ((!TextUtils.isEmpty(packageName)) && (LatinIME.instance != null)) {
            if (!packageName.equals(LatinIME.instance.editorPackageName))
                return;
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(context, context.getString(R.string.video_share_failed), 0).show();
                return;
            }
            File file = new File(filePath);
            // A missing file and a target app that cannot take the intent each produce their own
            // toast.
            if (file.exists())
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                    // The new-task flag is needed when starting an activity from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("video/*");
                    // Restricting the intent to packageName sends it straight to that app instead
                    // of showing a chooser.
                    intent.setPackage(packageName);
                    context.startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.gif_not_supported), 0).show();
                }
            else
                Toast.makeText(context, context.getString(R.string.video_share_failed), 0).show();
            return;
        }
    }

    public final static boolean isGifFile(String fileName) {
        // The check is case-sensitive, so "a.gif" matches but "a.GIF" does not.
        return fileName.endsWith(".gif");
    }

    private static ArrayList<GifFileEntry> listGifFiles(String dirPath) {
        ArrayList<GifFileEntry> entries = new ArrayList<GifFileEntry>();
        // listFiles returns null when the folder is missing or is not a directory, which yields an
        // empty list.
        File[] files = new File(dirPath).listFiles(new GifFileFilter());
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                entries.add(new GifFileEntry(file.getPath(), file.lastModified()));
            }
        return entries;
    }

    public final static List<BaseStickerDate> getSavedStickers(Context context) {
        return JsonUtils.parseStickers(FontSettings.getSavedStickers(PreferenceManager.getDefaultSharedPreferences(context)));
    }

    /**
     * Unlike shareVideo, this does not check the package against the current editor.
     */
    public final static void shareImage(Context context, String packageName,
                                        String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, context.getString(R.string.img_share_failed), 0).show();
            return;
        }
        File file = new File(filePath);
        // A missing file, an empty path and no app able to take the intent all show the same
        // failure toast.
        if (file.exists())
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                intent.setPackage(packageName);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.img_share_failed), 0).show();
                return;
            }
        else
            Toast.makeText(context, context.getString(R.string.img_share_failed), 0).show();
    }

    /**
     * Returns null, not an empty list, when context is null or no GIF is found in either source.
     */
    public final static List<Data> getGifData(Context context) {
        List gifs = null;
        if (context != null) {
            String dir = new StringBuilder().append(Environment.getExternalStorageDirectory().toString()).append("/.ExampleGif").toString();
            List entries = listGifFiles(dir + "/Gif");
            // Both sources are merged before sorting, so the result is one list ordered newest
            // first across the folder and MediaStore.
            entries.addAll(queryPhotoAlbum(context));
            if (!entries.isEmpty()) {
                Collections.sort(entries);
                gifs = new ArrayList();
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    GifFileEntry entry = (GifFileEntry) iterator.next();
                    gifs.add(new Data(new StringBuilder().append("file://").append(entry.path).toString(), "", new StringBuilder().append("file://").append(entry.path).toString(), 0, 0, 0, null));
                }
            }
        }
        return gifs;
    }

    private static List<GifFileEntry> queryPhotoAlbum(Context context) {
        List<GifFileEntry> list = new ArrayList<GifFileEntry>();
        if (context != null) {
            // The flags record how far the scan got and are reported with the error.
            boolean position1 = false;
            boolean position2 = false;
            boolean position3 = false;
            boolean position5 = false;
            try {
                Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaProjection);
                // A null cursor means no results, so an empty list is returned.
                if (cursor == null) {
                    return list;
                }
                while (true) {
                    position1 = false;
                    position2 = false;
                    position3 = false;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    position1 = true;
                    String path = cursor.getString(0);
                    position2 = true;
                    String modified = cursor.getString(1);
                    position3 = true;
                    // Rows with no path, paths not ending in ".gif" and any path containing
                    // "cacheImage" are skipped.
                    if (TextUtils.isEmpty(path) || !isGifFile(path) || path.contains("cacheImage")) {
                        continue;
                    }
                    try {
                        // MediaStore gives seconds, so they are scaled to milliseconds to match
                        // File.lastModified; for example "120" becomes 120000. Rows whose value
                        // does not parse are dropped silently.
                        list.add(new GifFileEntry(path, Integer.parseInt(modified) * 1000L));
                    } catch (Exception e) {
                    }
                }
                position5 = true;
                cursor.close();
                return list;
            } catch (NullPointerException e) {
                AnalyticsLogger.reportException(context, "getPhotoAlbum\nposition1 =" + position1 + "\nposition2 =" + position2 + "\nposition3 =" + position3 + "\nposition4 =false\nposition5 =" + position5, e);
            }
        }
        return list;
    }

    static {
        String[] projection = new String[2];
        projection[0] = MediaStore.Images.Media.DATA;
        projection[1] = "date_modified";
        mediaProjection = projection;
    }

}
