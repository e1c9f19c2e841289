package com.zendanex.adsdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;

import com.zendanex.adsdk.cache.AdCacheStore;
import com.zendanex.adsdk.cache.AdTracker;
import com.zendanex.adsdk.cache.DataFileFinder;
import com.zendanex.adsdk.nativeads.NativeAdWrapper;
import com.zendanex.adsdk.nativeads.RequestNativeAdData;
import com.zendanex.adsdk.util.DeviceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.AdsApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ADReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AdsApi.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eventCachedOfflineIsUploadedOnReconnect() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored for the second half of the test.
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the receiver is told connectivity changed, so the report that
        // follows is expected to go to the cache.
        new ADReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AdTracker.reportAd(app, "theme_tag", "ad7", "show", null);
        long end = System.currentTimeMillis() + 5000;
        // The cache may appear only after reportAd returns, so poll for up to 5 s.
        while (!AdCacheStore.hasCache(app, "ad") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(AdCacheStore.hasCache(app, "ad"));
        // A 200 ms wait that still finds nothing shows the event was not sent while offline.
        assertTrue(AdsApi.await("stats.example", "ad", 1, 200).isEmpty());

        shadowOf(cm).setActiveNetworkInfo(active);
        new ADReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SystemClock.sleep(2000);

        List<AdsApi.Record> ads = AdsApi.await("stats.example", "ad", 1, 5000);
        assertEquals("ad7", new JSONObject(ads.get(0).text).getString("aid"));
        // The uploaded cached event must still carry this device's duid.
        assertEquals(DeviceUtil.getDuid(app), ads.get(0).duid);
        end = System.currentTimeMillis() + 2000;
        // The cache is expected to drain after a successful upload. Wait up to 2 s, then require
        // that no data files are left.
        while (AdCacheStore.hasCache(app, "ad") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(DataFileFinder.getDataFiles(app, "ad").isEmpty());
    }

    @Test
    public void freshInstallOfARecentAdIsReportedOnce() throws Exception {
        NativeAdWrapper game = wrapper("com.example.game", "menu");
        NativeAdWrapper other = wrapper("com.example.other", "menu");
        // Two fresh entries and, below, one 31 minutes old. The old one is expected to be dropped
        // without any install report.
        ADReceiver.adTimestamps.put(game, System.currentTimeMillis());
        ADReceiver.adTimestamps.put(other, System.currentTimeMillis());
        ADReceiver.adTimestamps.put(wrapper("com.example.old", "menu"), System.currentTimeMillis() - 31 * 60 * 1000);

        ADReceiver receiver = new ADReceiver();
        // EXTRA_REPLACING marks an update of "other", not a fresh install. No event is expected
        // and its entry stays.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));

        List<AdsApi.Record> ads = AdsApi.await("stats.example", "ad", 1, 5000);
        JSONObject event = new JSONObject(ads.get(0).text);
        assertEquals("install", event.getString("ttp"));
        assertEquals("menu", event.getString("oid"));
        assertEquals("id-com.example.game", event.getString("aid"));
        assertEquals("strategy-com.example.game", event.getJSONObject("extra").getString("strategy"));
        assertEquals("2.0.7.9", event.getJSONObject("extra").getString("sdk_version"));
        // Asking for two records with a short wait returns the one already stored, which shows
        // only one install was reported.
        assertEquals(1, AdsApi.await("stats.example", "ad", 2, 300).size());
        // Only "other" remains: "game" was removed by its report and the 31-minute entry was
        // dropped.
        assertEquals(1, ADReceiver.adTimestamps.size());
        assertTrue(ADReceiver.adTimestamps.containsKey(other));
        assertFalse(ADReceiver.adTimestamps.containsKey(game));
    }

    /**
     * Id and strategy are built from the package name, e.g. "id-com.example.game", so the
     * assertions can tell which ad was reported.
     */
    private static NativeAdWrapper wrapper(String pkg, String tag) {
        RequestNativeAdData data = new RequestNativeAdData();
        data.setPkgname(pkg);
        data.setId("id-" + pkg);
        return new NativeAdWrapper(data, tag, "strategy-" + pkg);
    }
}
