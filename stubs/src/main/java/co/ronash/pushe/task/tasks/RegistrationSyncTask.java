// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): sends the registration upstream; the server's answer comes back as a registration result.
package co.ronash.pushe.task.tasks;

import android.content.Context;

import co.ronash.pushe.message.upstream.RegistrationMessage;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.sender.MessageSender;
import co.ronash.pushe.task.PusheTask;

public class RegistrationSyncTask implements PusheTask {
    @Override
    public void perform(Context context, IntentExtras extras) {
        new MessageSender(context).send(new RegistrationMessage(context));
    }
}
