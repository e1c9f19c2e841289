// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): shows again a notification whose images failed to load, and reports a message's status upstream
// ("status": 1 shown, 2 failed again, 3 blocked by the user, 4 shown while notifications are off).
package co.ronash.pushe.task.tasks;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import co.ronash.pushe.exception.NotificationException;
import co.ronash.pushe.notification.BaseNotificationBuilder;
import co.ronash.pushe.notification.IdGenerator;
import co.ronash.pushe.message.MessageStore;
import co.ronash.pushe.message.model.NotificationMessage;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.sender.MessageSender;
import co.ronash.pushe.task.PusheTask;

public class NotificationRetryTask implements PusheTask {

    public static void sendStatus(Context context, String messageId, int status) {
        IntentExtras data = new IntentExtras();
        data.set("orig_msg_id", messageId);
        data.set("status", status);
        IntentExtras message = new IntentExtras();
        message.set("status", data);
        new MessageSender(context).send(message);
    }

    @Override
    public void perform(Context context, IntentExtras extras) {
        String messageId = extras.getString("message_id");
        NotificationMessage message = MessageStore.getInstance().load(context, messageId);
        if (message == null) {
            return;
        }
        MessageStore.getInstance().remove(context, messageId);
        try {
            int id = IdGenerator.nextId();
            Notification notification = BaseNotificationBuilder.create(context, message, id).build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
            sendStatus(context, messageId, 1);
        } catch (NotificationException e) {
            sendStatus(context, messageId, 2);
        }
    }
}
