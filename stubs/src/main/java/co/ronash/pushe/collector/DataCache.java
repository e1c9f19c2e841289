// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a cache folder per collected data type: set up after registration, its stale files cleaned up.
package co.ronash.pushe.collector;

import android.content.Context;

import java.io.File;

public class DataCache {
    private static final DataCache instance = new DataCache();
    private static final long MAX_AGE = 7L * 24 * 3600 * 1000;

    public static DataCache getInstance() {
        return instance;
    }

    private static File dir(Context context, DataType type) {
        return new File(context.getFilesDir(), "pushe/" + type.name().toLowerCase());
    }

    public void setUp(Context context, DataType type) {
        dir(context, type).mkdirs();
    }

    public void cleanUp(Context context, DataType type) {
        File[] files = dir(context, type).listFiles();
        long now = System.currentTimeMillis();
        for (int i = 0; files != null && i < files.length; i++) {
            if (now - files[i].lastModified() > MAX_AGE) {
                files[i].delete();
            }
        }
    }
}
