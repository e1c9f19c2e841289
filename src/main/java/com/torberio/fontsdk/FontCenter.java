package com.torberio.fontsdk;

import android.app.Activity;
import android.content.Context;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.IHttpCallBack;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The font SDK's entry point: set up once with {@link #init(Context)}, then list, preview and
 * download fonts.
 */
public final class FontCenter {

    public static String appKey;
    private static FontCenter instance;
    /** 1: fonts come as zips; 2: as font pack apks. */
    private static int downloadMode = 1;
    private static String referrer;

    private final Context context;

    private FontCenter(Context context) {
        this.context = context;
    }

    /** Sets the SDK up for the app's context (again when the app is a new one). */
    public static synchronized FontCenter init(Context context) {
        // The instance is keyed on the application context, so calls from different activities of
        // one app reuse it. Config and stat logging are set up only when a new instance is made.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FontCenter(context.getApplicationContext());
            AppConfig.init(instance.context);
            FontStatLogger.initLogPath(instance.context);
            FontStatLogger.logInit(instance.context);
        }
        return instance;
    }

    /**
     * Null until init has run.
     */
    public static FontCenter getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public static int getDownloadMode() {
        return downloadMode;
    }

    public static String getFileExtension() {
        // Any mode other than 2, including the default 1, gives "zip".
        return downloadMode == 2 ? "apk" : "zip";
    }

    public static String getFontFileSuffix() {
        return getFileExtension();
    }

    public static String getReferrer() {
        return referrer;
    }

    /** The fonts of one category (the app asks by language). */
    public static void requestFonts(IHttpCallBack callback, String categoryId) {
        FontManager.getInstance().requestCategoryFonts(callback, categoryId);
    }

    public static void downloadFont(FontDownloadCallBack callback, Font font, Activity activity) {
        FontManager.downloadFont(callback, font, activity);
    }

    /** Fetches the font's preview typeface; the callback runs once it is on disk. */
    public static void loadThumbnail(ThumbnailCallBack callback, Font font) {
        new ThumbnailLoader(FontManager.getInstance(), font, callback).start();
    }

    /** The fonts without repeats, in their order. */
    public static List<Font> filterFonts(List<Font> fonts) {
        // A repeat is a font with the same fontIdNo (Font.equals), and the first one is kept. A
        // null list gives an empty list. contains makes this quadratic in the list length.
        List<Font> result = new ArrayList<Font>();
        if (fonts != null) {
            for (Font font : fonts) {
                if (!result.contains(font)) {
                    result.add(font);
                }
            }
        }
        return result;
    }
}
