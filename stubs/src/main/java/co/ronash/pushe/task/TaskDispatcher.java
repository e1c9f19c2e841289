// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): runs the SDK's work on one background thread, runs tasks by class, and makes the intents that run a task
// in TaskService (for notification clicks and dismissals).
package co.ronash.pushe.task;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import co.ronash.pushe.log.Logger;
import co.ronash.pushe.notification.IntentExtras;

public class TaskDispatcher {
    public static final String EXTRA_TASK = "pushe_task";

    private static TaskDispatcher instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "pushe-tasks");
            t.setDaemon(true);
            return t;
        }
    });

    private TaskDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized TaskDispatcher getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TaskDispatcher(app);
        }
        return instance;
    }

    public void runAsync(final TaskRunnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run(context);
                } catch (RuntimeException e) {
                    Logger.error("Task failed", e);
                }
            }
        });
    }

    public void enqueue(final Class<?> task, final IntentExtras extras) {
        runAsync(new TaskRunnable() {
            @Override
            public void run(Context ctx) {
                newTask(task).perform(ctx, extras == null ? new IntentExtras() : extras);
            }
        });
    }

    public void schedule(Class<?> task) {
        enqueue(task, null);
    }

    public Intent createIntent(Class<?> task, IntentExtras extras) {
        Intent intent = new Intent(context, TaskService.class);
        intent.putExtra(EXTRA_TASK, task.getName());
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            if (e.getValue() != null) {
                intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return intent;
    }

    static PusheTask newTask(Class<?> task) {
        try {
            return (PusheTask) task.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a task: " + task, e);
        }
    }
}
