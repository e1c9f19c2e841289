package com.bralerix.pushmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.push.Await;
import com.bralerix.pushmsg.models.PushMsgData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;

import stubs.StubServer;

/** P2: a trigger message is registered, fires on its trigger and is cancelled an hour later. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgServiceTest {
    /**
     * Fields filled in order: pubId, trigCondition, kbActive, endTime. startTime is in the past
     * and trigDelay is 0. The trigger must come from the one listed package.
     */
    static final String MSG = "{\"errorCode\":0,\"data\":{\"pubId\":%d,\"msgType\":1,\"trigCondition\":%d,"
            + "\"trigConditionExtra\":{\"packName\":[\"com.example.editor\"]},\"preCondition\":{\"kbActive\":%d},"
            + "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"%s\",\"trigDelay\":0,\"content\":{\"notification\":"
            + "{\"title\":\"Try stickers\",\"subTitle\":\"New packs\",\"icon\":\"http://push.service.example/img/icon.png\","
            + "\"force\":0,\"targetInfo\":{\"targetType\":3}}}}}";

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Runs the service on the intent PushMessageHandler started. */
    private void runStartedService() {
        // The handler does not act itself; it starts PushMsgService, which the test has to run by
        // hand.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PushMsgService.class.getName(), intent.getComponent().getClassName());
        // startCommand(flags 0, startId 1).
        Robolectric.buildService(PushMsgService.class, intent).create().startCommand(0, 1);
    }

    static String msg(int pubId, int trigger, int kbActive, String end) {
        return String.format(MSG, pubId, trigger, kbActive, end);
    }

    @Test
    public void registeredMessageFiresOnItsTriggerAndIsCancelledAfterAnHour() throws Exception {
        PushMessageHandler.getInstance().handleMessage(msg(7, PushMessageHandler.TRIG_MENU_SHOW, 3, "2099-01-01 00:00:00"));
        runStartedService();
        final PushMsgData stored = PushMsgData.find(PushMsgData.class, "PUB_ID = ?", "7").get(0);
        // The icon is downloaded off the main thread. Waiting for iconPath means the notification
        // gets its large icon.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PushMsgData.findById(PushMsgData.class, stored.getId()).getContentFromDB()
                        .getNotificationFromDB().getIconPath() != null;
            }
        });

        // A different trigger must not fire a message registered for menu show.
        PushMessageHandler.getInstance().onKeyboardHide("com.example.editor");
        runStartedService();
        assertEquals(0, notifications.size());
        PushMessageHandler.getInstance().onMenuShow("com.example.editor");
        runStartedService();

        Notification n = notifications.getNotification(365);
        assertEquals("Try stickers", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_LARGE_ICON));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("emoji", open.getStringExtra("currentFragment"));
        // Firing deletes the stored message, so it shows once.
        assertNull(PushMsgData.findById(PushMsgData.class, stored.getId()));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The cancel alarm is set one hour after firing, with 1000 ms of tolerance.
        assertEquals(3600 * 1000L, alarm.triggerAtTime - android.os.SystemClock.elapsedRealtime(), 1000);
        // Sending the alarm's PendingIntent and idling the looper runs the cancel.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(365));
    }

    private int stored(int pubId) {
        return PushMsgData.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(pubId)).size();
    }

    private void register(String msg) {
        PushMessageHandler.getInstance().handleMessage(msg);
        runStartedService();
    }

    @Test
    public void registrationKeepsOnlyValidNewMessages() {
        // Its end time has already passed, so it is not stored.
        register(msg(40, 1, 3, "2021-01-01 00:00:00"));
        // The package list is emptied, leaving packName as [], and the message is refused.
        register(msg(41, 8, 3, "2099-01-01 00:00:00").replace("\"com.example.editor\"", ""));
        register(msg(42, 1, 3, "2099-01-01 00:00:00"));
        // The same pubId twice is stored once.
        register(msg(42, 1, 3, "2099-01-01 00:00:00"));
        // msgType 3 with builtin content is not stored.
        register("{\"errorCode\":0,\"data\":{\"pubId\":43,\"msgType\":3,\"trigCondition\":1,\"startTime\":"
                + "\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"content\":{\"builtin\":{\"type\":1}}}}");
        assertEquals(0, stored(40));
        assertEquals(0, stored(41));
        assertEquals(1, stored(42));
        assertEquals(0, stored(43));
        // The end time of the kept message is saved.
        assertEquals("2099-01-01 00:00:00", android.preference.PreferenceManager.getDefaultSharedPreferences(app)
                .getString("push_end_time", null));
    }

    @Test
    public void triggerNeedsTheListedAppAndKeyboardState() {
        register(msg(50, PushMessageHandler.TRIG_HASHTAG_CLICK, 3, "2099-01-01 00:00:00"));
        // A trigger from an app not in the list fires nothing and keeps the message.
        PushMessageHandler.getInstance().onHashtagClick("com.other.app");
        runStartedService();
        assertEquals(0, notifications.size());
        assertEquals(1, stored(50));

        // kbActive 1 instead of 3: the keyboard hide fires nothing and the message stays stored.
        register(msg(51, PushMessageHandler.TRIG_KEYBOARD_HIDE, 1, "2099-01-01 00:00:00"));
        PushMessageHandler.getInstance().onKeyboardHide("com.example.editor");
        runStartedService();
        assertEquals(0, notifications.size());
        assertEquals(1, stored(51));
    }
}
