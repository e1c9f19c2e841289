package com.torberio.fontsdk;

import android.content.Context;

import java.io.File;

/**
 * The font SDK's settings: its directories (each ends with "/"), network type and HTTP settings.
 * {@link #init(Context)} fills the directories from the app's storage.
 */
public final class AppConfig {

    /** Downloaded font zips, their extracted TTFs and *.meta files; also the device key file. */
    public static String fontDir;
    /** The second font folder that loadCachedFonts tells apart (downloadType). */
    public static String fontDirAlt;
    /** Preview typefaces (*.dat) of the online list. */
    public static String PREVIEW_PATH;
    /** Cached API answers. */
    public static String cacheDir;
    public static String KEY_FILE_NAME = ".fontsdk_key";
    public static String appKey;

    /** -1 no network, 1 wifi, 2 net, 3 and 4 wap (proxy); set by FontDownloadTask.getNetworkType. */
    public static int networkType = 0;
    public static int bufferSize = 8192;
    public static int connectTimeout = 15000;
    public static int soTimeout = 15000;

    private AppConfig() {
    }

    static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable; internal storage is
        // used then.
        if (base == null) {
            base = context.getFilesDir();
        }
        String root = base.getAbsolutePath() + "/fontsdk/";
        fontDir = root + "fonts/";
        fontDirAlt = root + "fonts_alt/";
        PREVIEW_PATH = root + "preview/";
        // Cached answers always go to internal cache storage, whichever base was chosen above.
        cacheDir = context.getCacheDir().getAbsolutePath() + "/fontsdk/";
        // Copied once at init; a later change to FontCenter.appKey is not seen here.
        appKey = FontCenter.appKey;
    }
}
