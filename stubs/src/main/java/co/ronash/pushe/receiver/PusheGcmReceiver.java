// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the SDK's GCM intake. A new registration id (action REGISTRATION, extra "registration_id") goes to the
// registration handler; a received message's data members with a message type code go to the
// MessageDispatcher, off the main thread.
package co.ronash.pushe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import co.ronash.pushe.handlers.RegistrationHandler;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.MessageDispatcher;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.TaskRunnable;

public class PusheGcmReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            final String regId = intent.getStringExtra("registration_id");
            if (regId != null) {
                TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
                    @Override
                    public void run(Context ctx) {
                        new RegistrationHandler(ctx).updateRegistrationId(regId);
                    }
                });
            }
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        final JSONObject downstream = new JSONObject();
        for (String key : extras.keySet()) {
            if (Message2.MessageType.fromCode(key) == null && !MessageDispatcher.REGISTRATION_RESULT.equals(key)) {
                continue;
            }
            try {
                downstream.put(key, new JSONObject(extras.getString(key)));
            } catch (Exception e) {
                Logger.warn("Bad downstream message " + key, e);
            }
        }
        if (downstream.length() > 0) {
            TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
                @Override
                public void run(Context ctx) {
                    MessageDispatcher.getInstance(ctx).dispatch(downstream);
                }
            });
        }
    }
}
