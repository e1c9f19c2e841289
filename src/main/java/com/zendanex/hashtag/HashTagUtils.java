package com.zendanex.hashtag;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Debug helpers of the hashtag searches.
 */
public final class HashTagUtils {
    /** Debug builds read a test location ("latitude,longitude") from this file on external storage. */
    static final String LOCATION_FILE = "hashtag_location.txt";

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The test location as {latitude, longitude}, or null when there is none. */
    public static String[] loadLocations() {
        File file = new File(Environment.getExternalStorageDirectory(), LOCATION_FILE);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String[] parts = reader.readLine().trim().split(",");
                return parts.length == 2 ? parts : null;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
