package com.bralerix.push;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** Waits for work of the push code's background threads, running the main looper meanwhile. */
public final class Await {
    private Await() {
    }

    /**
     * Idles the main looper before every check so callbacks posted by background threads run, then
     * rechecks every 20 ms. After 10000 ms the test fails.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The body of a GET (the stub server's listings). */
    public static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Stops at -1, the end of the stream. read(byte[]) only returns 0 for an empty buffer,
        // which 4096 is not.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever the response declares.
        return out.toString("UTF-8");
    }
}
