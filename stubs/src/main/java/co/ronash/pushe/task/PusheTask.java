// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a task run by class, with its extras.
package co.ronash.pushe.task;

import android.content.Context;

import co.ronash.pushe.notification.IntentExtras;

public interface PusheTask {
    void perform(Context context, IntentExtras extras);
}
