package com.bralerix.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

/** Test support: a fresh download manager per test (as in a new process) and waiting on the main looper. */
public final class Downloads {

    /** Drops the manager and closes the stores, so the next use opens this test's database. */
    public static void reset() throws Exception {
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        for (Object dao : new Object[]{DownloadInfoDao.getInstance(), DownloadBlockDao.getInstance()}) {
            Field db = dao.getClass().getDeclaredField("db");
            db.setAccessible(true);
            db.set(dao, null);
        }
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
