package com.bralerix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.R;
import com.android.inputmethod.latin.setup.SetupActivity;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.Callable;

import stubs.StubServer;

/** P1: the daily poll of the push server shows its pushes; the theme recommendations are fetched and read. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        PushRequestData data = PushRequestData.load();
        data.lastReqTime = 0;
        data.lastRespId = 0;
        data.lastActiveTime = System.currentTimeMillis();
        RecommendCache.getInstance().reqTime = 0;
    }

    /** The launcher starts the setup, which starts the poll; waits until the poll (and any earlier one) is done. */
    private void poll() throws Exception {
        Callable<Boolean> done = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                java.lang.reflect.Field f = PushManager.class.getDeclaredField("checkThread");
                f.setAccessible(true);
                return f.get(PushManager.getInstance()) == null;
            }
        };
        Await.until(done);
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Robolectric.buildActivity(SetupActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Await.until(done);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pollShowsNewPushesOnceADayAndCachesRecommendations() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ixlefen.theme.forest";
        shadowOf(app.getPackageManager()).installPackage(installed);
        long now = System.currentTimeMillis();
        PushRequestData.load().lastActiveTime = now - 10 * 24 * 3600 * 1000L;
        poll();

        // away 10 days: the "come back" push arrives too, and the app is marked active again
        assertEquals(3, notifications.size());
        assertEquals("Come back", text(notifications.getNotification(103).contentView.apply(app, null), R.id.ad_title));
        assertTrue(PushRequestData.load().lastActiveTime >= now);
        Notification url = notifications.getNotification(101);
        assertEquals("Summer themes", text(url.contentView.apply(app, null), R.id.ad_title));
        Intent open = shadowOf(url.contentIntent).getSavedIntent();
        assertEquals("http://push.service.example/page/summer", open.getDataString());
        Intent page = shadowOf(notifications.getNotification(102).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(102L, page.getLongExtra("push_id", 0));
        assertEquals(103L, PushRequestData.load().lastRespId);

        Pair<List<RecommendItem>, List<RecommendItem>> recommends = RecommendFetcher.getCachedRecommends();
        assertEquals("com.ixlefen.theme.ocean", recommends.first.get(0).pkgName);
        assertEquals(1, recommends.second.size());
        assertEquals(RecommendType.cata, recommends.second.get(0).type);
        // after a restart the saved recommendations are read back
        org.robolectric.util.ReflectionHelpers.setStaticField(RecommendCache.class, "instance", null);
        recommends = RecommendFetcher.getCachedRecommends();
        assertEquals("com.ixlefen.theme.ocean", recommends.first.get(0).pkgName);
        assertEquals(RecommendType.cata, recommends.second.get(0).type);

        long polledAt = PushRequestData.load().lastReqTime;
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        poll();
        assertEquals(polledAt, PushRequestData.load().lastReqTime);
        assertEquals(0, notifications.size());
    }

    @Test
    public void withPushSwitchedOffOnlyForcedPushesShow() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("push_enabled", false).commit();
        poll();
        assertEquals(1, notifications.size());
        assertEquals("Fonts sale", text(notifications.getNotification(102).contentView.apply(app, null), R.id.ad_title));
    }
}
