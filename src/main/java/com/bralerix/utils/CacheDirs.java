package com.bralerix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.application.IMEApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The app's folders (each path ends with '/') and its small stored values: cached texts, saved
 * objects, files and preferences. Folders that other apps read from (shared stickers, GIFs,
 * downloads) are on external storage where there is one.
 */
public final class CacheDirs {
    private CacheDirs() {
    }

    /** The cache folder (external if present). */
    public static String getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is not mounted; the internal
        // cache folder is used then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // folder creates the folder if needed and adds the trailing separator that callers append
        // names to directly.
        return folder(dir);
    }

    /** The folder of downloaded dictionaries. */
    public static String getDictionaryDir(Context context) {
        return folder(new File(context.getFilesDir(), "dict"));
    }

    /** The folder of downloaded files (external if present). */
    public static String getDownloadDir(Context context) {
        // Same fallback as the cache: a "download" folder under the internal files folder when
        // there is no external storage.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return folder(dir);
    }

    /** The folder of downloaded sticker packs (external if present). */
    public static String getStickerDir(Context context) {
        File dir = context.getExternalFilesDir("sticker");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "sticker");
        }
        return folder(dir);
    }

    /** The folder of theme files. */
    public static String getThemeDir(Context context) {
        return folder(new File(context.getFilesDir(), "theme"));
    }

    /** Stores a text in the cache folder under key. */
    public static void writeString(Context context, String key, String value) {
        // The key is appended straight to the folder path, so a key containing '/' points into a
        // subfolder.
        writeText(new File(getCacheDir(context) + key), value);
    }

    /** The text stored in the cache folder under key, or null. */
    public static String readString(Context context, String key) {
        return readText(new File(getCacheDir(context) + key));
    }

    public static String readCachedFile(Context context, String name) {
        return readString(context, name);
    }

    /** Deletes the file stored in the cache folder under key. */
    public static void deleteCacheFile(String key) {
        // Takes the application instance as the Context, so callers need none of their own.
        new File(getCacheDir(IMEApplication.getInstance()) + key).delete();
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across two reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed here on every path, including success, so callers must not use
            // it afterwards.
            close(in);
        }
    }

    /** The text file name in the app's files folder, or null. */
    public static String readFile(Context context, String name) {
        return readText(new File(context.getFilesDir(), name));
    }

    public static void writeFile(Context context, String name, String value) {
        writeText(new File(context.getFilesDir(), name), value);
    }

    /** The object saved under key (Java serialization in the files folder), or null if none or of another type. */
    public static Object readObject(String key, Class<?> type) {
        File file = new File(IMEApplication.getInstance().getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Object value = in.readObject();
            // A stored value of another type gives null here instead of a ClassCastException in
            // the caller.
            return type.isInstance(value) ? value : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** Saves a Serializable object under key; null deletes it. */
    public static void writeObject(String key, Object value) {
        File file = new File(IMEApplication.getInstance().getFilesDir(), key);
        if (value == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so a failed write leaves it empty or
            // partial, and readObject then returns null.
            out = new ObjectOutputStream(new FileOutputStream(file));
            // A value that is not Serializable throws NotSerializableException, an IOException,
            // which is caught below.
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** The preference under key if it is of the given type, else null. */
    public static Object getPreference(String key, Class<?> type) {
        // Reading through getAll lets one key hold any type; getString and the like throw
        // ClassCastException on a mismatch.
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? value : null;
    }

    public static void putPreference(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to getPreference at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static void removePreference(String key) {
        prefs().edit().remove(key).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance());
    }

    private static String folder(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, ".../cache" becomes ".../cache/".
        return dir.getAbsolutePath() + File.separator;
    }

    private static String readText(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            // readStream closes the file stream itself.
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void writeText(File file, String value) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null value is written as an empty file, so readString then returns an empty
            // string, not null.
            out.write((value == null ? "" : value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** Closes c if there is one; an error while closing is ignored. */
    public static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
