// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a click on a notification (or one of its buttons) or its dismissal: runs the click action, closes the
// notification and reports the response upstream ("response").
package co.ronash.pushe.task.tasks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.sender.MessageSender;
import co.ronash.pushe.task.PusheTask;

public class NotificationResponseTask implements PusheTask {
    @Override
    public void perform(Context context, IntentExtras extras) {
        if ("clicked".equals(extras.getString("response_action"))) {
            if ("app".equals(extras.getString("action"))) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(Integer.parseInt(extras.getString("notification_id")));
        }
        IntentExtras response = new IntentExtras();
        response.set("orig_msg_id", extras.getString("orig_msg_id"));
        response.set("response_action", extras.getString("response_action"));
        response.set("btn_id", extras.getString("btn_id"));
        IntentExtras message = new IntentExtras();
        message.set("response", response);
        new MessageSender(context).send(message);
    }
}
