// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the work after a registration: subscribe the "broadcast" topic and send the device info.
package co.ronash.pushe.task.tasks;

import android.content.Context;

import co.ronash.pushe.handlers.DeviceInfoHandler;
import co.ronash.pushe.handlers.RegistrationHandler;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.task.PusheTask;

public class StartupTask implements PusheTask {
    @Override
    public void perform(Context context, IntentExtras extras) {
        new RegistrationHandler(context).reportBroadcast();
        new DeviceInfoHandler(context).handleMessage(null);
    }
}
