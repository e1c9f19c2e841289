// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the service that runs the task an intent from TaskDispatcher.createIntent names.
package co.ronash.pushe.task;

import android.app.IntentService;
import android.content.Intent;

import co.ronash.pushe.notification.IntentExtras;

public class TaskService extends IntentService {
    public TaskService() {
        super("PusheTaskService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getStringExtra(TaskDispatcher.EXTRA_TASK) == null) {
            return;
        }
        IntentExtras extras = IntentExtras.fromBundle(intent.getExtras());
        extras.remove(TaskDispatcher.EXTRA_TASK);
        try {
            TaskDispatcher.newTask(Class.forName(intent.getStringExtra(TaskDispatcher.EXTRA_TASK))).perform(this, extras);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
