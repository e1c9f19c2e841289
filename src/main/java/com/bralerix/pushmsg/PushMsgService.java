/*
 * Receives push messages as JSON, validates and stores them, and later shows them as notifications
 * when a matching trigger arrives. An action_reg_msg start parses and checks the message, rejects
 * duplicates by pub id, saves it through PushMsgData and starts a background download task. An
 * action_check_saved_message start loads saved messages for a trigger condition, filters them by
 * time window, package name and keyboard state, and posts the first eligible notification-type
 * message, at once or after a delay on the handler. A shown message is deleted, and its
 * notification is cancelled an hour later through PushMsgReceiver.
 */
package com.bralerix.pushmsg;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.setup.SetupActivity;
import com.google.gson.Gson;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.account.HttpUtils;
import com.bralerix.pushmsg.models.PushMsgBody;
import com.bralerix.pushmsg.models.PushMsgContentNotification;
import com.bralerix.pushmsg.models.PushMsgData;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.UrlUtils;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMsgService extends Service {

    /**
     * Application context set in onCreate; downloadFile and every notification step read it, so
     * they need the service to have been created first.
     */
    Context context;
    /**
     * Created in onCreate, which runs on the service's main thread, so delayed message tasks
     * posted to it run on that thread.
     */
    private Handler handler;

    public PushMsgService() {
    }

    // Downloads the file at the url into the local download dir and returns its local path.
    static String downloadFile(PushMsgService service, String url) {
        // The local path is the download dir plus the file name taken from the url, so two urls
        // with the same file name share one path.
        String localPath = CacheDirs.getDownloadDir(service.context) + UrlUtils.getFileName(url);
        File file = new File(localPath);
        if (!file.exists()) {
            HttpUtils.downloadToFile(file.getAbsolutePath(), url, null);
        }
        HttpUtils.downloadToFile(file.getAbsolutePath(), url, null);
        return localPath;
    }

    // Runs the pre-execution checks without a package name.
    static boolean checkBeforeExec(PushMsgService service, PushMsgData data) {
        // With a null package name, any message whose trigger extra lists package names fails the
        // package check, and canExecute may still delete an expired message as a side effect.
        return service.canExecute(data, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service; there is no work then, and
        // START_NOT_STICKY asks the system not to recreate it.
        if (intent == null) {
            DebugLog.e("PushMsgService::onStartCommand(), service is restarted will null intent");
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }

        DebugLog.d("PushMsgService::onStartCommand(), action: " + action);

        if ("action_check_saved_message".equals(action)) {
            // The trigger condition defaults to 0 when missing; package_name may be null and
            // matters only for messages that list package names.
            int trigCondition = intent.getIntExtra("trig_condition", 0);
            String packageName = intent.getStringExtra("package_name");
            DebugLog.d("Trigger condition: " + trigCondition + ", packageName:" + packageName);
            try {
                // Any exception from the database or the checks is caught so it does not crash the
                // service; it is logged and reported as a reg_msg analytics event.
                checkByTrigCondition(trigCondition, packageName);
            } catch (Exception e) {
                DebugLog.e("PushMsgService::onStartCommand(), check saved msg error!!!");
                e.printStackTrace();

                Map<String, String> params = new HashMap<String, String>();
                params.put("err_msg", e.getMessage());
                AnalyticsLogger.logEvent(context, "push", "reg_msg", "tech", params);
            }
        } else if ("action_reg_msg".equals(action)) {
            String message = intent.getStringExtra("msg");

            if (message == null) {
                DebugLog.d("PushMsgService::onStartCommand(), message is null.");
            } else {
                try {
                    Gson gson = new Gson();
                    // Malformed JSON throws here and lands in the catch below; valid JSON may
                    // still give a body with null parts, which the checks that follow test.
                    PushMsgBody pushMsg = gson.fromJson(message, PushMsgBody.class);

                    Map<String, String> params = new HashMap<String, String>();
                    if (pushMsg != null && pushMsg.getData() != null) {
                        // push_id is added only when data is present; the receive event is logged
                        // either way, with empty params for an unusable body.
                        params.put("push_id", String.valueOf(pushMsg.getData().getPubId()));
                    }
                    AnalyticsLogger.logEvent(context, "push", "receive", "tech", params);

                    // canSave turns true only when every check passes: data and content present,
                    // error code 0, no stored message with this pub id, a non-zero trigger
                    // condition, content matching the type, a valid time window and, for trigger
                    // 8, a package name.
                    boolean canSave = false;
                    if (pushMsg != null && pushMsg.getData() != null && pushMsg.getData().getContent() != null) {
                        if (pushMsg.getErrorCode() != 0) {
                            DebugLog.e("Response Error, error code: " + pushMsg.getErrorCode());
                            DebugLog.e("Response Error, error msg: " + pushMsg.getErrorMsg());
                        } else {
                            // A record with this pub id already in the table means the message was
                            // received before, so it is not stored twice.
                            List<PushMsgData> msgDataList = PushMsgData.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(pushMsg.getData().getPubId()));
                            if (msgDataList.size() > 0) {
                                DebugLog.e("Message is exist, and pubId: " + pushMsg.getData().getPubId());
                            } else {
                                if (pushMsg.getData().getTrigCondition() == 0) {
                                    DebugLog.e("Trigger condition is empty!!");
                                } else {
                                    boolean isContentCorrect = true;
                                    // Type 1 needs notification content, type 2 alert content and
                                    // type 3 builtin content; any other type passes this check
                                    // untested.
                                    switch (pushMsg.getData().getMsgType()) {
                                        case 1:
                                            if (pushMsg.getData().getContent().getNotification() == null) {
                                                DebugLog.e("There is not content for notification msg!!");
                                                isContentCorrect = false;
                                            }
                                            break;

                                        case 2:
                                            if (pushMsg.getData().getContent().getAlert() == null) {
                                                DebugLog.e("There is not content for notification msg!!");
                                                isContentCorrect = false;
                                            }
                                            break;

                                        case 3:
                                            if (pushMsg.getData().getContent().getBuiltin() == null) {
                                                DebugLog.e("There is not content for notification msg!!");
                                                isContentCorrect = false;
                                            }
                                            break;
                                    }

                                    if (isContentCorrect) {
                                        long currentTime = System.currentTimeMillis();
                                        long startTime = StringArrayCodec.parseTime(pushMsg.getData().getStartTime());
                                        long endTime = StringArrayCodec.parseTime(pushMsg.getData().getEndTime());
                                        // Refuses a window that has already ended or whose end
                                        // precedes its start; e.g. start 10:00 and end 09:00 is
                                        // refused even when now is before both.
                                        if (currentTime > endTime || endTime < startTime) {
                                            DebugLog.e("startTime, endTime is invalid!!");
                                        } else {
                                            // Trigger condition 8 must come with a non-empty
                                            // package name array; without one, canExecute would
                                            // skip the package filter for it.
                                            if ((8 == pushMsg.getData().getTrigCondition()) &&
                                                    (pushMsg.getData().getTrigConditionExtra() == null || pushMsg.getData().getTrigConditionExtra().getPackName() == null
                                                            || pushMsg.getData().getTrigConditionExtra().getPackName().length == 0)) {
                                                DebugLog.e("Trigger condition is app_launch, but package name is null in pre condition array!!");
                                            } else {
                                                canSave = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (canSave) {
                        // A type 3 message with builtin type 1 is not stored as a record; only its
                        // start and end times go into FontSettings, so no download or notification
                        // follows.
                        if ((3 == pushMsg.getData().getMsgType()) && (1 == pushMsg.getData().getContent().getBuiltin().getType())) {
                            FontSettings.setStartTime(pushMsg.getData().getStartTime());
                            FontSettings.setEndTime(pushMsg.getData().getEndTime());
                        } else {
                            PushMsgData pushMsgData = new PushMsgData(
                                    pushMsg.getData().getPubId(),
                                    pushMsg.getData().getMsgType(),
                                    pushMsg.getData().getTrigCondition(),
                                    pushMsg.getData().getTrigConditionExtra(),
                                    pushMsg.getData().getPreCondition(),
                                    pushMsg.getData().getStartTime(),
                                    pushMsg.getData().getEndTime(),
                                    pushMsg.getData().getTrigDelay(),
                                    pushMsg.getData().getContent()
                            );
                            // Saving first gives the record its table id, which the log line
                            // reports and the download task receives with the record.
                            pushMsgData.save();
                            DebugLog.e("PubId: " + pushMsg.getData().getPubId() + ", PushMsgData table ID: " + pushMsgData.getId());

                            /* Download file */
                            Thread downloadThread = new Thread(new MsgDownloadTask(this, pushMsgData));
                            // The download runs on its own thread so the network work stays off
                            // the thread that delivered this start command.
                            downloadThread.start();
                        }
                    }
                } catch (Exception e) {
                    // Covers JSON parse failures and any other exception in validation or saving,
                    // reported under the same reg_msg analytics event as a failed saved-message
                    // check.
                    DebugLog.e("PushMsgService::onStartCommand(), parser json error!!!");
                    e.printStackTrace();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("err_msg", e.getMessage());
                    AnalyticsLogger.logEvent(context, "push", "reg_msg", "tech", params);
                }
            }
        }

        // Every path returns START_NOT_STICKY, so a killed service is not restarted to redeliver
        // the intent.
        return START_NOT_STICKY;
    }

    private void checkByTrigCondition(int trigCondition, String packageName) {
        // Loads every saved message for this trigger condition and schedules at most one: the
        // first notification-type message, in query order, that passes canExecute.
        List<PushMsgData> msgDataList = PushMsgData.find(PushMsgData.class, "TRIG_CONDITION = ?", String.valueOf(trigCondition));
        DebugLog.d("doCheckByTrigCondition() msg list size: " + msgDataList.size());

        for (PushMsgData data : msgDataList) {
            // canExecute runs for each record until a match, whatever its type, so expired records
            // are deleted here even when they are not notifications.
            if (canExecute(data, packageName)) {
                if (data.getMsgType() == 1) {
                    scheduleMsg(data);
                    break;
                }
            }
        }
    }

    final void scheduleMsg(final PushMsgData data) {
        // trigDelay is in seconds: 30 posts a DelayedMsgTask after 30000 ms, 0 shows the
        // notification at once, and a negative value does nothing.
        if (data.getTrigDelay() > 0) {
            /* Do with trig delay */
            handler.postDelayed(new DelayedMsgTask(this, data), data.getTrigDelay() * 1000);
        } else if (data.getTrigDelay() == 0) {
            /* Execute msg */
            showNotification(data);
        }
    }

    /**
     * A message may run only when now lies strictly between its start and end, its package list,
     * if it has one, contains packageName ignoring case, and the keyboard precondition holds.
     */
    private boolean canExecute(PushMsgData msgData, String packageName) {
        String startTime = msgData.getStartTime();
        String endTime = msgData.getEndTime();
        long currentTime = System.currentTimeMillis();
        long startTimeLong = StringArrayCodec.parseTime(startTime);
        long endTimeLong = StringArrayCodec.parseTime(endTime);
        boolean isTimeValid = false;
        // If either parsed time is not positive, isTimeValid stays false, so the message is
        // refused but kept in the table.
        if (startTimeLong > 0 && endTimeLong > 0) {
            // An ended or inverted window deletes the record for good, so this check also prunes
            // the table.
            if (currentTime > endTimeLong || endTimeLong < startTimeLong) {
                DebugLog.e("checkStartEndTime() delete invalid data, endTime: " + endTime);
                msgData.delete();
            } else if (startTimeLong <= currentTime && currentTime > startTimeLong && currentTime < endTimeLong) {
                isTimeValid = true;
            }
        }

        if (!isTimeValid) {
            DebugLog.d("checkBeforeExec() time is not among [startTime, endTime].");
            return false;
        }

        // Only messages with a non-empty package name array are filtered by package; the loop
        // keeps scanning after a match, and a null packageName never matches.
        if (msgData.getTrigConditionExtraDB() != null && msgData.getTrigConditionExtraDB().getPackNameFromDB() != null && (msgData.getTrigConditionExtraDB().getPackNameFromDB().length > 0)) {
            boolean findPackageName = false;
            for (int i = 0; i < msgData.getTrigConditionExtraDB().getPackNameFromDB().length; i++) {
                if (packageName != null && packageName.equalsIgnoreCase(msgData.getTrigConditionExtraDB().getPackNameFromDB()[i])) {
                    findPackageName = true;
                }
            }
            if (!findPackageName) {
                DebugLog.d("checkBeforeExec() package name check FALSE.");
                return false;
            }
        }

        // Keyboard state is checked last, so it is asked for only once the time and package checks
        // have passed.
        if (!checkPreCondition2(msgData)) {
            DebugLog.d("checkBeforeExec() check preCondition FALSE.");
            return false;
        }

        return true;
    }

    final boolean checkPreCondition2(PushMsgData msgData) {
        // Reads whether this keyboard is the default input method right now, as SetupActivity
        // decides it.
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isKBCurrent = SetupActivity.isDefaultInputMethod(context, imManager);

        DebugLog.d("checkPreCondition() isKBCurrent:" + isKBCurrent + ", KbActive(DB):" + msgData.getPreConditionFromDB().getKbActive());
        // kbActive 3 accepts any state, 1 requires this keyboard to be the default, 2 requires it
        // not to be; any other value refuses. E.g. kbActive 2 while the keyboard is default gives
        // false.
        if (msgData.getPreConditionFromDB().getKbActive() == 3
                || (msgData.getPreConditionFromDB().getKbActive() == 1 && isKBCurrent)
                || (msgData.getPreConditionFromDB().getKbActive() == 2 && !isKBCurrent)) {
            return true;
        } else {
            return false;
        }
    }

    final void showNotification(final PushMsgData msgData) {
        // Nothing is shown and the record stays stored when the message carries no notification
        // content.
        if (msgData == null || msgData.getContentFromDB() == null || msgData.getContentFromDB().getNotificationFromDB() == null) {
            return;
        }

        DebugLog.d("Send message to notification bar, PubId: " + msgData.getPubId());

        // With push disabled in FontSettings, only messages whose notification force flag is 1
        // still get through; skipped messages stay stored.
        if (!FontSettings.isPushEnabled() && msgData.getContentFromDB().getNotificationFromDB().getForce() != 1) {
            return;
        }

        final PushMsgContentNotification notification = msgData.getContentFromDB().getNotificationFromDB();
        Intent gotoIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than an activity.
        gotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Target types 1 to 5 open NavigationActivity, with a fragment extra for 2 to 5 (2 and 5
        // both pick theme); 6 opens the target value as a URI, 7 opens the store page for the
        // package in the target value, and 8 offers an update. Any other type leaves the intent
        // without a target.
        switch (notification.getTargetInfoFromDB().getTargetType()) {
            case 1:
                gotoIntent.setClass(context, NavigationActivity.class);
                break;

            case 2:
                gotoIntent.setClass(context, NavigationActivity.class);
                gotoIntent.putExtra("currentFragment", "theme");
                break;

            case 3:
                gotoIntent.setClass(context, NavigationActivity.class);
                gotoIntent.putExtra("currentFragment", "emoji");
                break;

            case 4:
                gotoIntent.setClass(context, NavigationActivity.class);
                gotoIntent.putExtra("currentFragment", "fonts");
                break;

            case 5:
                gotoIntent.setClass(context, NavigationActivity.class);
                gotoIntent.putExtra("currentFragment", "theme");
                break;

            case 6:
                gotoIntent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(notification.getTargetInfoFromDB().getTargetValue());
                gotoIntent.setData(content_url);
                break;

            case 7:
                gotoIntent.setAction("android.intent.action.VIEW");
                gotoIntent.setData(Uri.parse("market://details?id=" + notification.getTargetInfoFromDB().getTargetValue()));
                // Setting the class sends the view intent straight to the store app instead of
                // letting the system pick a handler.
                gotoIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                break;

            case 8:
                try {
                    final String localPkg = this.getPackageName();
                    // The target value must be a version code; e.g. server 120 against local 115
                    // posts the update notification, while 115 or lower returns without showing or
                    // deleting the message. A non-numeric value throws NumberFormatException,
                    // which this catch does not handle.
                    int serverVersionCode = Integer.parseInt(notification.getTargetInfoFromDB().getTargetValue());
                    int localVersionCode = this.getPackageManager().getPackageInfo(localPkg, 0).versionCode;
                    DebugLog.d("serverVersionCode: " + serverVersionCode + ", " + "localVersionCode:" + localVersionCode);
                    if (serverVersionCode > localVersionCode) {
                        gotoIntent.setAction("android.intent.action.VIEW");
                        gotoIntent.setData(Uri.parse("market://details?id=" + localPkg));
                        gotoIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                    } else {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }

        // If an earlier pending intent matches this intent apart from extras, FLAG_UPDATE_CURRENT
        // replaces its extras; e.g. a theme target followed by an emoji target both open
        // NavigationActivity, and the latest fragment extra wins.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, gotoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_push_msg)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getSubTitle());

        builder.setContentIntent(pendingIntent);
        // Auto cancel removes the notification once tapped; otherwise the one-hour alarm below
        // clears it.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        if (notification.getRemindRing() == 1) {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(soundUri);
        }
        if (notification.getRemindShock() == 1) {
            // The pattern waits 1000 ms, then vibrates for 500 ms, once.
            long[] vibrate = new long[]{1000, 500};
            builder.setVibrate(vibrate);
        }

        /* set large icon */
        if (!TextUtils.isEmpty(notification.getIconPath())) {
            // A bitmap that fails to load is left out, and the notification still posts with only
            // the small icon.
            Bitmap largeIcon = BitmapLoader.loadBitmap(notification.getIconPath());
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 365 is fixed, so a new push notification replaces any one still shown, and
        // PushMsgReceiver cancels by the same id.
        notificationManager.notify(365, builder.build());

        // After posting, an alarm schedules removal of the notification an hour later, and the
        // record is deleted so the same message is not shown again.
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent cancelMsgIntent = new Intent(context, PushMsgReceiver.class);
        cancelMsgIntent.setAction("cancel_push_msg");
        PendingIntent pcancelMsgIntent = PendingIntent.getBroadcast(context, 0, cancelMsgIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancelling first drops any removal pending from an earlier notification, so the hour
        // counts from this one.
        alarm.cancel(pcancelMsgIntent);
        // ELAPSED_REALTIME does not wake the device, so the cancel broadcast can arrive later than
        // an hour while it sleeps; 1000 * 60 * 60 is 3600000 ms.
        alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000 * 60 * 60,
                pcancelMsgIntent);

        /* Msg already sent, unstored it. */
        msgData.delete();
    }
}
