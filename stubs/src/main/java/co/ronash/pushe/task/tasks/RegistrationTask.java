// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): registers this device: its registration id is handed to the registration handler.
package co.ronash.pushe.task.tasks;

import android.content.Context;

import co.ronash.pushe.handlers.RegistrationHandler;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.task.PusheTask;

public class RegistrationTask implements PusheTask {
    @Override
    public void perform(Context context, IntentExtras extras) {
        RegistrationHandler handler = new RegistrationHandler(context);
        handler.updateRegistrationId(handler.getInstanceId());
    }
}
