// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the extra alert of a message that asks for one: a short vibration.
package co.ronash.pushe.notification;

import android.content.Context;
import android.os.Vibrator;

public final class NotificationAlert {
    private NotificationAlert() {
    }

    public static void alert(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 300, 200, 300}, -1);
        }
    }
}
