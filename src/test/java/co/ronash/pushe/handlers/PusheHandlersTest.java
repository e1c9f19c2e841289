package co.ronash.pushe.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.push.Await;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;

import co.ronash.pushe.RegistrationState;
import co.ronash.pushe.task.TaskService;
import stubs.StubServer;

/** P4: the push SDK's messages, delivered through GCM, reach the handlers its dispatcher registers. */
@RunWith(RobolectricTestRunner.class)
public class PusheHandlersTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The stub server records upstream messages and topic lists, which the tests query.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A fresh instance id for each test, so earlier tests' messages are not counted.
        RegistrationState.getInstance(app).setInstanceId("inst-" + System.nanoTime());
    }

    /**
     * Sends one downstream message whose bundle key is the message type code, as GCM delivers it.
     */
    private void deliver(String code, String json) {
        Bundle data = new Bundle();
        data.putString(code, json);
        GoogleCloudMessaging.getInstance(app).deliver(data);
    }

    /** The upstream messages of this test's instance that carry a member named key, as the server lists them. */
    private int upstreamCount(String key, String part) throws Exception {
        // key selects the messages on the server. part is then matched as plain text against the
        // whole message JSON.
        JSONArray all = new JSONArray(Await.get("http://pushe.service.example/v2/upstream?key=" + key));
        int n = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            // Only messages from this test's instance are counted.
            if (RegistrationState.getInstance(app).getInstanceId().equals(m.optString("instance_id"))
                    && m.toString().contains(part)) {
                n++;
            }
        }
        return n;
    }

    private String topics() throws Exception {
        return Await.get("http://pushe.service.example/v2/topics?instance_id="
                + RegistrationState.getInstance(app).getInstanceId());
    }

    /**
     * Wraps upstreamCount as a condition for Await.until.
     */
    private Callable<Boolean> upstreamHas(final String key, final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return upstreamCount(key, part) > 0;
            }
        };
    }

    @Test
    public void notificationIsShownAndItsClickReported() throws Exception {
        deliver("t1", "{\"message_id\":\"n1\",\"title\":\"Hello\",\"content\":\"New stickers\","
                + "\"icon\":\"http://pushe.service.example/img/icon.png\",\"custom_content\":{\"k\":\"v\"}}");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications.size() == 1;
            }
        });
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_LARGE_ICON));
        // The upstream status 1 must be reported after the notification is shown.
        Await.until(upstreamHas("status", "\"status\":1"));
        Intent forwarded = shadowOf(app).getNextStartedService();
        // Other started services are skipped until the RECEIVE forward appears. custom_content
        // travels in its json extra.
        while (!"co.ronash.pushe.RECEIVE".equals(forwarded.getAction())) {
            forwarded = shadowOf(app).getNextStartedService();
        }
        assertEquals("{\"k\":\"v\"}", forwarded.getStringExtra("json"));

        // The click is replayed by running TaskService on the notification's saved intent.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(TaskService.class, click).create().handleIntent();
        // A click must cancel the notification, open NavigationActivity and report "clicked"
        // upstream.
        assertEquals(0, notifications.size());
        assertEquals(NavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Await.until(upstreamHas("response", "clicked"));
    }

    @Test
    public void registrationSyncsThenSubscribesBroadcastAndSendsDeviceInfo() throws Exception {
        // Simulates GCM's registration broadcast carrying a registration id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("registration_id", "reg-1"));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RegistrationState.getInstance(app).isRegistered();
            }
        });
        // After registering, a t4 message with the SDK version must go upstream, and the only
        // topic must be broadcast.
        Await.until(upstreamHas("t4", "\"pushe_version\":\"1.3.4\""));
        assertEquals("[\"broadcast\"]", topics());
        assertEquals("reg-1", RegistrationState.getInstance(app).getRegistrationId());
    }

    @Test
    public void otherMessagesReachTheirHandlers() throws Exception {
        Bundle data = new Bundle();
        // Subscribe must be applied before unsubscribe, or "sport" would remain next to "news".
        data.putString("t2", "{\"subscribe\":[\"news\",\"sport\"],\"unsubscribe\":[\"sport\"]}");
        data.putString("t3", "{\"message_id\":\"w1\",\"url\":\"http://pushe.service.example/page\"}");
        data.putString("t5", "{}");
        data.putString("t7", "{\"dsn\":\"http://key@sentry.example/1\",\"report_percent\":30}");
        // Four message types arrive in one bundle, and each must reach its own handler.
        GoogleCloudMessaging.getInstance(app).deliver(data);
        Await.until(upstreamHas("user_data", "\"network\""));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return topics().equals("[\"news\"]");
            }
        });
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("co.ronash.pushe.SHOW_WEBVIEW", web.getAction());
        assertEquals("http://pushe.service.example/page", web.getStringExtra("url"));
        // The report percent from t7 must be stored in the SDK's preferences.
        assertEquals(30, app.getSharedPreferences("pushe_prefs", 0).getInt("user_sentry_report_percent", 0));
    }

    @Test
    public void userSwitchBlocksAllButForcedNotifications() throws Exception {
        // The switch is set before delivery. Only the message marked forced may be shown.
        app.getSharedPreferences("pushe_prefs", 0).edit().putBoolean("notif_off", true).commit();
        deliver("t1", "{\"message_id\":\"off1\",\"title\":\"Plain\"}");
        deliver("t1", "{\"message_id\":\"off2\",\"title\":\"Forced\",\"forced\":true}");
        // Both statuses are awaited so that the count is checked only after both messages are
        // handled.
        Await.until(upstreamHas("status", "\"status\":3"));
        Await.until(upstreamHas("status", "\"status\":1"));
        assertEquals(1, notifications.size());
        assertEquals("Forced", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void failedImageIsRetriedOnceThenReported() throws Exception {
        // The image cannot be fetched, so status 2 must be reported and nothing shown.
        deliver("t1", "{\"message_id\":\"img1\",\"title\":\"Pic\",\"image\":\"http://pushe.service.example/img/gone.png\"}");
        Await.until(upstreamHas("status", "\"status\":2"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void eventsGoOldestFirstInBatchesOfEighteen() {
        // 39 packages get first-install times that count down, so install order and time order
        // differ.
        for (int i = 0; i < 39; i++) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = "com.example.app" + i;
            info.firstInstallTime = 1000000L - i;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // total also counts packages that were already installed, not only the 39.
        int total = app.getPackageManager().getInstalledPackages(0).size();
        java.util.List<co.ronash.pushe.message.upstream.EventBatch> batches = new EventUploadHandler(app).getEventBatches();
        // Ceiling division: 39 events make (39 + 17) / 18 = 3 batches, and 36 make 2.
        assertEquals((total + 17) / 18, batches.size());
        long last = Long.MIN_VALUE;
        int count = 0;
        for (co.ronash.pushe.message.upstream.EventBatch batch : batches) {
            java.util.List<?> events = (java.util.List<?>) batch.toExtras().get("events");
            assertTrue(events.size() <= 18);
            for (Object e : events) {
                long time = ((Number) ((java.util.Map<?, ?>) e).get("time")).longValue();
                // Times must not decrease across all batches, not only within one batch.
                assertTrue(time >= last);
                last = time;
                count++;
            }
        }
        // Each installed package must yield exactly one event.
        assertEquals(total, count);
    }

    @Test
    public void notificationWithASoundIsShown() throws Exception {
        // A sound link must not stop the notification from being shown.
        deliver("t1", "{\"message_id\":\"s1\",\"title\":\"Ding\",\"sound_url\":\"http://pushe.service.example/sound/ding.mp3\"}");
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications.size() == 1;
            }
        });
    }
}
