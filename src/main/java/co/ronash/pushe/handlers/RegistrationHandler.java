package co.ronash.pushe.handlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import co.ronash.pushe.RegistrationState;
import co.ronash.pushe.collector.DataCache;
import co.ronash.pushe.collector.DataType;
import co.ronash.pushe.handlers.RegistrationListener;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.RegistrationResult;
import co.ronash.pushe.message.upstream.RegistrationMessage;
import co.ronash.pushe.store.PreferenceStore;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.TaskRunnable;
import co.ronash.pushe.task.tasks.RegistrationSyncTask;
import co.ronash.pushe.task.tasks.RegistrationTask;
import co.ronash.pushe.task.tasks.StartupTask;
import co.ronash.pushe.topics.TopicManager;

import com.google.android.gms.iid.InstanceID;

/**
 * Moves the registration state between 0 (cleared), 1 (pending sync) and 2 (registered) and
 * schedules the follow-up tasks.
 */
public class RegistrationHandler implements RegistrationListener {

    private Context context;

    public RegistrationHandler(Context context) {
        this.context = context;
    }

    private void saveAppVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Retrieving application package info failed");
        }
        if (packageInfo != null) {
            // Stored so a later app update can be compared with the version last registered.
            PreferenceStore.getInstance(context).put("$latest_registered_version", packageInfo.versionCode);
        }
    }

    private void scheduleStartupTasks(){
        TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
            @Override
            public void run(Context ctx) {
                for (DataType type : DataType.values()){
                    DataCache.getInstance().setUp(ctx, type);
                }
                // Data caches are set up before the startup task runs, since it runs in the same
                // async job.
                new StartupTask().perform(context, null);
            }
        });
    }

    private void scheduleCleanupTasks(){
        TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
            @Override
            public void run(Context ctx) {
                for (DataType temp : DataType.values()){
                    DataCache.getInstance().cleanUp(ctx, temp);
                }
                // Cleanup queues StartupTask through the dispatcher rather than running it inline.
                TaskDispatcher.getInstance(ctx).schedule(StartupTask.class);
            }
        });
    }

    public void scheduleSyncTask() {
        TaskDispatcher.getInstance(context).schedule(RegistrationTask.class);
    }

    @Override
    public void handleRegistrationResult(RegistrationResult regResult) {
        if (RegistrationMessage.RegistrationAction.REGISTER.equals(regResult.getAction())) {
            // Once in state 2, repeated REGISTER results are ignored, so startup work runs only
            // once.
            if (RegistrationState.getInstance(context).getState() != 2) {
                if (regResult.getStatus() == 0) {
                    RegistrationState.getInstance(context).setState(context, 2);
                    Log.i("Pushe", "Successfully registered to pushe");
                    scheduleStartupTasks();
                    scheduleCleanupTasks();
                } else if (regResult.getStatus() == 1) {
                    RegistrationState.getInstance(context).setState(context, 1);
                    TaskDispatcher.getInstance(context).schedule(RegistrationSyncTask.class);
                }
            }
        }
    }

    public void updateRegistrationId(String regId) {
        String oldRegId = RegistrationState.getInstance(context).getRegistrationId();
        // Syncs again when not fully registered or when the id changed; throws if regId is null.
        if (RegistrationState.getInstance(context).getState() != 2 ||
                !regId.equals(oldRegId)) {
            RegistrationState.getInstance(context).setRegistrationId(regId);
            RegistrationState.getInstance(context).updateState(1);
            TaskDispatcher.getInstance(context).schedule(RegistrationSyncTask.class);
        }
        saveAppVersion();
    }

    public void clearRegistration() {
        RegistrationState.getInstance(context).setRegistrationId((String) null);
        RegistrationState.getInstance(context).updateState(0);
    }

    public boolean isUnregistered() {
        return !RegistrationState.getInstance(context).isRegistered();
    }

    public void reportBroadcast() {
        TopicManager topicManager = new TopicManager(context);
        topicManager.ensureSubscribed("broadcast");
    }

    public String getInstanceId() {
        String id = RegistrationState.getInstance(context).getInstanceId();
        // The id is cached so later calls skip InstanceID; it is written back even when already
        // stored.
        if (id == null)
            id = InstanceID.getInstance(context).getId();
        RegistrationState.getInstance(context).setInstanceId(id);
        return id;
    }

}
