/*
 * Handles push notification broadcasts; the only action it acts on is cancel_push_msg, which
 * removes the notification PushMsgService posts under id 365. Null intents and intents without an
 * action are logged and ignored.
 */
package com.bralerix.pushmsg;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralerix.download.log.DebugLog;

/**
 * Push msg's notification receiver.
 */
public class PushMsgReceiver extends BroadcastReceiver {
    public PushMsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            DebugLog.e("PushMsgReceiver::onReceive(), intent is null!!");
            return;
        }

        final String action = intent.getAction();
        if (action == null) {
            DebugLog.e("PushMsgReceiver::onReceive(), action is null!!");
            return;
        }
        DebugLog.d("PushMsgReceiver::onReceive(), action:" + action);

        if ("cancel_push_msg".equals(action)) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 365 must match the id passed to notify in PushMsgService.showNotification, or the
            // cancel would miss it.
            nm.cancel(365);
        }
    }
}
