package com.bralerix.push;

import static org.junit.Assert.assertEquals;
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
import com.bralerix.ikeyboarduirestruct.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    private void poll() throws Exception {
        PushManager.getInstance().ensureCheckThread();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                java.lang.reflect.Field f = PushManager.class.getDeclaredField("checkThread");
                f.setAccessible(true);
                return f.get(PushManager.getInstance()) == null;
            }
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pollShowsNewPushesOnceADayAndCachesRecommendations() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ixlefen.theme.forest";
        shadowOf(app.getPackageManager()).installPackage(installed);
        poll();

        assertEquals(2, notifications.size());
        Notification url = notifications.getNotification(101);
        assertEquals("Summer themes", text(url.contentView.apply(app, null), R.id.ad_title));
        Intent open = shadowOf(url.contentIntent).getSavedIntent();
        assertEquals("http://push.service.example/page/summer", open.getDataString());
        Intent page = shadowOf(notifications.getNotification(102).contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(102L, page.getLongExtra("push_id", 0));
        assertEquals(102L, PushRequestData.load().lastRespId);

        Pair<List<RecommendItem>, List<RecommendItem>> recommends = RecommendFetcher.getCachedRecommends();
        assertEquals("com.ixlefen.theme.ocean", recommends.first.get(0).pkgName);
        assertEquals(1, recommends.second.size());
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
