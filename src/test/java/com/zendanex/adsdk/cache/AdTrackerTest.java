package com.zendanex.adsdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubs.AdsApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdTrackerTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // AdsApi keeps its records in one static list shared by all tests, so it is emptied here.
        // Otherwise an event from an earlier test could satisfy await.
        AdsApi.clear();
    }

    @Test
    public void adEventAndErrorReachTheStatsServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdTracker.reportAd(context, "menu_tag", "ad42", "click", Collections.singletonMap("strategy", "s1"));
        AdTracker.reportError(context, "boom");

        // await returns when one record is present, or after 5 s with whatever it has. The size
        // check below catches a timeout.
        List<AdsApi.Record> ads = AdsApi.await("stats.example", "ad", 1, 5000);
        assertEquals(1, ads.size());
        JSONObject event = new JSONObject(ads.get(0).text);
        assertEquals("menu_tag", event.getString("oid"));
        assertEquals("ad42", event.getString("aid"));
        assertEquals("click", event.getString("ttp"));
        assertEquals("s1", event.getJSONObject("extra").getString("strategy"));
        List<AdsApi.Record> errors = AdsApi.await("stats.example", "error", 1, 5000);
        assertEquals("boom", new JSONObject(errors.get(0).text).getString("st"));
        // The device id arrives as the duid query parameter of the upload, not inside the event
        // JSON.
        assertTrue(ads.get(0).duid.length() == 32);
    }
}
