package com.torberio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.torberio.fontsdk.AppConfig;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.FontManager;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.IHttpCallBack;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.FontsApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {

    public static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done[0]);
    }

    static List<Font> list(String category) throws InterruptedException {
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        FontCenter.requestFonts(new IHttpCallBack() {
            @Override
            public void onSuccess(Object fonts) {
                result[0] = fonts;
                done[0] = true;
            }

            @Override
            public void onFailure() {
                done[0] = true;
            }
        }, category);
        waitFor(done);
        return (List<Font>) result[0];
    }

    /**
     * Done when the download succeeds. A resumed download can report a failure first: its state
     * message is read when it is handled, and the background preparation may have set the status
     * to 3 (cancelled) by then, though the download goes on and ends.
     */
    static boolean[] download(Activity activity, Font font) {
        final boolean[] done = new boolean[1];
        FontCenter.downloadFont(new FontDownloadCallBack() {
            public void onDownloading() {
            }

            public void onDownloadSuccess() {
                done[0] = true;
            }

            public void onDownloadFailed() {
            }
        }, font, activity);
        return done;
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        wifi(true);
    }

    /** The device is on wifi (or has no network). */
    public static void wifi(boolean on) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    @Test
    public void aStoppedDownloadGoesOnFromItsSavedSegment() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Font font = list("en").get(3);
        InputStream in = new URL(font.getDownloadUrl()).openStream();
        byte[] zip = in.readAllBytes();
        in.close();
        // an earlier run saved 1000 bytes (here zeros, to tell them from downloaded ones)
        String path = AppConfig.fontDir + FontDownloadTask.md5(font.getDownloadUrl()) + ".zip";
        new File(AppConfig.fontDir).mkdirs();
        RandomAccessFile tmp = new RandomAccessFile(path + ".tmp", "rw");
        tmp.setLength(zip.length);
        tmp.close();
        DownloadManager.getInstance();
        DownloadDatabase.getInstance().saveSegments(Arrays.asList(new DownloadSegment(0, 0, zip.length - 1, 1000,
                font.getDownloadUrl(), 3, path + ".tmp")));

        waitFor(download(activity, font));
        byte[] saved = Files.readAllBytes(new File(path).toPath());
        assertArrayEquals(new byte[1000], Arrays.copyOf(saved, 1000));
        assertArrayEquals(Arrays.copyOfRange(zip, 1000, zip.length), Arrays.copyOfRange(saved, 1000, saved.length));
        assertFalse(DownloadDatabase.getInstance().hasInfo(font.getDownloadUrl()));
    }

    @Test
    public void atMostThreeDownloadsRunAndTheRestFollow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Font> fonts = list("en").subList(1, 6);
        List<boolean[]> done = new ArrayList<boolean[]>();
        for (Font font : fonts) {
            done.add(download(activity, font));
        }
        assertEquals(3, DownloadManager.getInstance().runningQueue.size());
        assertEquals(2, DownloadManager.getInstance().waitingQueue.size());
        for (boolean[] d : done) {
            waitFor(d);
        }
        for (Font font : fonts) {
            assertTrue(font.getName(), new File(font.getZipPath()).exists());
        }
        assertEquals(0, DownloadManager.getInstance().runningQueue.size());
    }

    @Test
    public void aFontDownloadedAgainWhileItRunsTellsTheNewCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Font font = list("en").get(2);
        download(activity, font);
        waitFor(download(activity, font));
        assertTrue(new File(font.getZipPath()).exists());
        assertEquals(0, DownloadManager.getInstance().runningQueue.size());
    }

    @Test
    public void aListedFontWithoutPreviewOrPackageIsKeptAndAnIncompleteOneSkipped() {
        List<Font> fonts = FontDownloadTask.parseFontList("[{\"fontIdNo\":\"1002\",\"fontName\":\"Typewriter\"},"
                + "{\"fontIdNo\":\"1003\"}]");
        assertEquals(1, fonts.size());
        assertEquals("Typewriter", fonts.get(0).getName());
    }

    @Test
    public void withoutNetworkTheListComesFromItsCacheOrFails() throws Exception {
        assertEquals(2, list("fa").size());
        wifi(false);
        assertEquals(2, list("fa").size());
        assertNull(list("ar"));
    }

    @Test
    public void aPreviewTheCdnLacksIsNeverReportedReady() throws Exception {
        Font font = list("en").get(1);
        final boolean[] done = new boolean[1];
        ThumbnailCallBack ready = new ThumbnailCallBack() {
            public void onThumbnailReady() {
                done[0] = true;
            }
        };
        font.setPreviewUrl("http://cdn.fontstore.example/preview/9999.zip");
        font.setThumbnailLocalPath(AppConfig.PREVIEW_PATH + "9999.dat");
        FontCenter.loadThumbnail(ready, font);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(done[0]);
    }
}
