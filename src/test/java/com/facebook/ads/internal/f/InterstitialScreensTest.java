package com.facebook.ads.internal.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.facebook.ads.InterstitialAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.AdsApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server and cleared records, so await counts only this test's requests.
        StubServer.start();
        AdsApi.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void htmlAdShowsMarkupLogsImpressionOpensLinksAndCloses() {
        String markup = "<html><body><a href=\"http://shop.example/\">Shop</a></body></html>";
        Intent intent = new Intent(app, InterstitialAdActivity.class).putExtra("markup", markup)
                .putExtra("token", "tok").putExtra("width", 320).putExtra("height", 480);
        InterstitialAdActivity activity = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
        // Robolectric leaves the window's visibility at GONE; the host shows it.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        WebView web = (WebView) activity.findViewById(100001);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(markup, shadow.getLastLoadDataWithBaseURL().data);
        // The impression broadcast follows the visibility change above.
        assertTrue(broadcasts().contains("com.facebook.ads.interstitial.impression.logged"));

        // Calling the client's hook as a tap would: a page link sends the click broadcast and
        // opens the address in an ACTION_VIEW activity.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/");
        assertTrue(broadcasts().contains("com.facebook.ads.interstitial.clicked"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/", opened.getDataString());

        // This address is handled inside the activity and finishes it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "fbad://close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void htmlAdWithoutMarkupLoadsNothing() {
        InterstitialAdActivity activity = Robolectric.buildActivity(InterstitialAdActivity.class,
                new Intent(app, InterstitialAdActivity.class)).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(100001)).getLastLoadDataWithBaseURL());
        // With no markup the page loads nothing and no impression is logged.
        assertTrue(!broadcasts().contains("com.facebook.ads.interstitial.impression.logged"));
    }

    @Test
    public void videoAdReportsPlayAfterThreeSecondsAndWatchedTimeOnClose() throws Exception {
        Intent intent = new Intent(app, InterstitialAdActivity.class).putExtra("viewType", "video")
                .putExtra("videoURL", "http://adreport.example/clip.mp4")
                .putExtra("videoPlayReportURL", "http://adreport.example/play")
                .putExtra("videoTimeReportURL", "http://adreport.example/time");
        ActivityController<InterstitialAdActivity> controller =
                Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
        ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
        // This path follows the activity's view nesting and breaks if that order changes.
        VideoView video = ((k) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).a;
        assertEquals("http://adreport.example/clip.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        video.seekTo(2500);
        // Each 300 ms idle lets the activity's timed checks see the new position before the next
        // seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        video.seekTo(7800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        video.seekTo(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Passing 3 s once sends exactly one play report.
        assertEquals(1, AdsApi.await("adreport.example", "/play", 1, 5000).size());

        controller.pause().stop().destroy();
        List<AdsApi.Record> time = AdsApi.await("adreport.example", "/time", 1, 5000);
        Map<String, String> query = StubServer.params(time.get(0).text);
        // The reported time is the furthest position reached, 7800 ms, in whole seconds: 7.
        // Seeking back to 1000 ms does not lower it.
        assertEquals("7", query.get("time"));
        assertEquals("0", query.get("inline"));
        // Waiting 300 ms for a second play report still finds one: play is reported only once.
        assertEquals(1, AdsApi.await("adreport.example", "/play", 2, 300).size());
    }

    /**
     * Actions of every broadcast the app has sent so far, in order.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }
}
