package com.bralerix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values from the manifest's application meta-data (ad unit ids, API keys) and cache file paths.
 */
public final class FilePathBuilder {
    private FilePathBuilder() {
    }

    /** The application meta-data value under key as text, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // Meta-data values may be numbers or booleans; String.valueOf turns an integer 123
            // into "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Handled like a missing key.
            return null;
        }
    }

    public static String getValue(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getString(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getConfigValue(Context context, String key) {
        return getMetaData(context, key);
    }

    /** The path of a cache file: the cache dir, the name, then ext (e.g. ".gif"). */
    public static String build(Context context, String fileName, String ext) {
        // ext includes its dot: the name "abc" with ".gif" gives "<cache dir>abc.gif", and the
        // cache dir already ends with '/'.
        return CacheDirs.getCacheDir(context) + fileName + ext;
    }
}
