package com.bralerix.datacollect.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.datacollect.util.RsaEncryptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubs.AdsApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilTest {
    private Application app;
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AdsApi.clear();
        app = RuntimeEnvironment.getApplication();
        handler = new Handler(Looper.getMainLooper());
    }

    @Test
    public void collectedRecordsAreWrittenThenSentAndRemoved() throws Exception {
        RsaEncryptor.publicKey = AdsApi.collectorPublicKey();
        DeviceInfoUtil.initEncoder();
        DeviceInfoUtil.postSaveFileTask(handler, "{\"word\":\"hello\"}", "word", DeviceInfoUtil.encodedData, "w1", app);
        DeviceInfoUtil.postSaveFileTask(handler, "{\"word\":\"world\"}", "word", DeviceInfoUtil.encodedData, "w1", app);
        DeviceInfoUtil.postSaveFileTask(handler, "{\"ad\":\"shown\"}", "ad", null, "a1", app);
        shadowOf(Looper.getMainLooper()).idle();
        File words = new File(app.getFilesDir(), "collect_word/w1");
        assertTrue(words.exists());

        DeviceInfoUtil.postInfoTask(handler, "word", app);
        DeviceInfoUtil.postInfoTask(handler, "ad", app);
        shadowOf(Looper.getMainLooper()).idle();

        List<AdsApi.Record> sent = AdsApi.await("dc.stats.example", "word", 2, 1000);
        assertEquals("{\"word\":\"hello\"}", sent.get(0).text);
        assertEquals("{\"word\":\"world\"}", sent.get(1).text);
        assertEquals(DeviceInfoUtil.getDeviceUid(app), sent.get(0).duid);
        assertEquals("{\"ad\":\"shown\"}", AdsApi.await("dc.stats.example", "ad", 1, 1000).get(0).text);
        assertTrue(!words.exists());
        assertTrue(app.getSharedPreferences("post_info", Context.MODE_PRIVATE).getLong("post_word_time", 0) > 0);
    }

    @Test
    public void withoutTheCollectorKeyOnlyXorRecordsAreWritten() throws Exception {
        RsaEncryptor.publicKey = null;
        DeviceInfoUtil.initEncoder();
        assertNull(DeviceInfoUtil.encodedData);
        DeviceInfoUtil.postSaveFileTask(handler, "{\"op\":\"open\"}", "operate", null, "o1", app);
        DeviceInfoUtil.postSaveFileTask(handler, "{\"ad\":\"click\"}", "ad", null, "a2", app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!new File(app.getFilesDir(), "collect_operate/o1").exists());
        assertTrue(new File(app.getFilesDir(), "collect_ad/a2").length() > 2);
    }
}
