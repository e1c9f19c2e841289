// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): picks the notification builder for the running API level.
package co.ronash.pushe.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import co.ronash.pushe.exception.NotificationException;
import co.ronash.pushe.message.model.NotificationMessage;

public abstract class BaseNotificationBuilder {

    public static BaseNotificationBuilder create(Context context, NotificationMessage message, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new NativeNotificationBuilder(context, message, id);
        }
        return new CompatNotificationBuilder(context, message, id);
    }

    public abstract Notification build() throws NotificationException;
}
