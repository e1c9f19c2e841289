package com.bralerix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bralerix.pushmsg.PushMsgService;
import com.bralerix.pushmsg.models.PushMsgData;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P3: a GCM message reaches GcmIntentService, whose content PushMessageHandler registers. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Test
    public void gcmMessageIsRegisteredAsTriggerMessage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("msgContent", "{\"errorCode\":0,\"data\":{\"pubId\":31,\"msgType\":1,\"trigCondition\":2,"
                + "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"content\":"
                + "{\"notification\":{\"title\":\"Hashtags\",\"targetInfo\":{\"targetType\":1}}}}}");
        GoogleCloudMessaging.getInstance(app).deliver(data);
        // Run what deliver posted to the main looper, so the started service is recorded before it
        // is read below.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent wakeful = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), wakeful.getComponent().getClassName());
        // Robolectric does not start services by itself, so each hop is driven by hand: this runs
        // the handler on the wakeful intent.
        Robolectric.buildIntentService(GcmIntentService.class, wakeful).create().handleIntent();

        Intent reg = shadowOf(app).getNextStartedService();
        assertEquals(PushMsgService.class.getName(), reg.getComponent().getClassName());
        assertEquals("action_reg_msg", reg.getAction());
        Robolectric.buildService(PushMsgService.class, reg).create().startCommand(0, 1);
        // trigCondition 2 from the message must come back from the record stored under pubId 31.
        assertEquals(2, PushMsgData.find(PushMsgData.class, "PUB_ID = ?", "31").get(0).getTrigCondition());
    }
}
