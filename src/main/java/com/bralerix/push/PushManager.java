/*
 * Fetches push messages from a server at most once per 24 hours, keeps them in a cached list under
 * "saved_noti_data", downloads their icon and image files, and shows them as custom notifications.
 * ensureCheckThread starts run() on a daemon thread unless a check is already alive. run() first
 * calls the ad and recommendation fetchers, then requests new messages using the shared
 * PushRequestData, appends them to the saved list, prefetches missing images and calls
 * showSavedNotifications. That method handles up to three saved messages per pass, rewrites the
 * list when it changes, and posts a PushManagerTask so it runs again once the next message is due.
 * reportActive records user activity, and the request's inactive-day count is derived from it.
 */
package com.bralerix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.inputmethod.latin.R;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.ad.AdManager;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.account.ConnectivityUtils;
import com.bralerix.account.HttpUtils;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.DeviceIdUtils;
import com.bralerix.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves getInstance, the check thread and PushManagerTask; checkThread is
 * only set and cleared while holding this instance's lock.
 */
public class PushManager implements Runnable {

    /**
     * Also used by PushRequestData as the cache key for its JSON, so renaming this class changes
     * where that state is read from and written to.
     */
    static final String TAG = PushManager.class.getSimpleName();

    private static PushManager instance = null;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Builds the push request from the package name, version code, country, device id, language,
     * the highest pubId seen so far, whole days of inactivity and the user's push switch.
     */
    private static String buildRequestUrl(PushRequestData pdata) {
        String package_name, device_id, country, lang;
        long last_max_pub_id;
        int inactive_day, app_version_code, user_push_switch;


        Context context = IMEApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        package_name = context.getPackageName();
        // The version code is sent as 0 when the package lookup fails.
        app_version_code = 0;
        try {
            app_version_code = pm.getPackageInfo(package_name, 0)
                    .versionCode;
        } catch (Exception e) {
        }
        country = AppInfoUtils.getCountry(context);
        device_id = DeviceIdUtils.getDeviceId(context);
        lang = AppInfoUtils.getLanguage();

        last_max_pub_id = pdata.lastRespId;
        // Whole days between now and the activity time captured when the check started, truncated;
        // for example 50 hours gives 50/24 = 2.
        inactive_day = (int) ((System.currentTimeMillis() - getInstance().activeTimeAtStart) / (1000 * 3600 * 24));
        // A clock set back makes the difference negative, so it is clamped to 0.
        if (inactive_day < 0)
            inactive_day = 0;
        user_push_switch = FontSettings.isPushEnabled() ? 1 : 0;

        return String.format(
                "http://push.service.example/pub/pubinfo?" +
                        "package_name=%s&" +
                        "last_max_pub_id=%d&" +
                        "device_id=%s&" +
                        "country=%s&" +
                        "lang=%s&" +
                        "inactive_day=%d&" +
                        "version=%d&" +
                        "user_push_switch=%d",
                package_name,
                last_max_pub_id,
                device_id,
                country,
                lang,
                inactive_day,
                app_version_code,
                user_push_switch
        );
    }

    /**
     * Persists a new activity time at most once every two hours, or at once when the stored time
     * lies in the future. PushRequestData.load hands out one shared object, so the change is also
     * visible to a check that is running.
     */
    public static void reportActive() {
        PushRequestData pdata = PushRequestData.load();
        long now = System.currentTimeMillis();
        // 1000 * 3600 * 2 is 7,200,000 ms, which is two hours.
        if (pdata.lastActiveTime > now || now - pdata.lastActiveTime > 1000 * 3600 * 2) {
            pdata.lastActiveTime = now;
            pdata.save();
            DebugLog.log("push active ...");
        }
    }

    /**
     * Thread running run(); when it is null or no longer alive, ensureCheckThread may start a new
     * check.
     */
    private Thread checkThread = null;
    /** lastActiveTime as it was when the running check started; the reportActive() that follows the start must not reset the inactive days the request sends. */
    private long activeTimeAtStart;

    /**
     * Looks at no more than three messages from the head of the saved list in each pass. A message
     * whose window has ended or is inverted is dropped unseen, and one not yet started is kept and
     * sets the next wake-up. Every other message is removed after the display attempt, whether or
     * not it was shown or building it threw.
     */
    final void showSavedNotifications() {

        // Holds the user's push switch; while it is off, only messages marked force are displayed.
        boolean ignoreTimeRange = FontSettings.isPushEnabled();

        List<PushMessage> list = (List<PushMessage>) CacheDirs.readObject(
                "saved_noti_data", List.class);

        if (list == null || list.size() == 0)
            return;
        // Shortest wait in ms until a pending message starts; it stays Long.MAX_VALUE when no
        // message is waiting.
        long nearestStartTime = Long.MAX_VALUE;
        boolean changed = false;

        // Counts every message examined, including skipped and dropped ones, so a list of five
        // leaves two for a later pass.
        int countDown = 3;
        Iterator<PushMessage> it = list.iterator();
        long currentTS = System.currentTimeMillis();
        while (it.hasNext() && countDown > 0) {
            countDown--;
            PushMessage msg = it.next();
            // The time window applies only when both bounds are set; a message with only one of
            // them is treated as always due.
            if (msg.startTime > 0 && msg.endTime > 0) {
                // For example, start 10:00 and end 09:00 is inverted and removed.
                if (currentTS > msg.endTime
                        || msg.endTime < msg.startTime) {
                    it.remove();
                    changed = true;
                    continue;
                } else if (msg.startTime > currentTS) {
                    // A start 30 minutes ahead gives 1,800,000 ms.
                    long daltaTime = (msg.startTime - currentTS);
                    if (daltaTime < nearestStartTime)
                        nearestStartTime = daltaTime;
                    continue;
                }
            }
            if (ignoreTimeRange || msg.force) {
                try {
                    IMEApplication iApplication = IMEApplication.getInstance();
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // URL targets open the address, and MARKET targets open the store page for the
                    // package id. All other types open NavigationActivity with the message id, the
                    // type minus one and the value, which is empty rather than null.
                    if (msg.targetType == PushTargetType.URL) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(msg.targetValue));
                    } else if (msg.targetType == PushTargetType.MARKET) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id="
                                + msg.targetValue));
                    } else {
                        intent.setClass(iApplication,
                                NavigationActivity.class);
                        intent.putExtra("push_id", msg.pubId);
                        intent.putExtra("push_type", msg.targetType - 1);
                        intent.putExtra("push_data",
                                msg.targetValue != null ? msg.targetValue : "");
                    }

                    // one request code per message, so extras of shown notifications are not overwritten
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            iApplication, (int) msg.pubId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification n = new Notification(
                            R.drawable.icon_notification, null,
                            System.currentTimeMillis());
                    // Auto-cancel removes the notification when it is tapped.
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    n.contentIntent = pendingIntent;
                    // Defaults are cleared so that only the sound and vibration chosen by the
                    // message apply.
                    n.defaults = 0;
                    if (msg.remindSound)
                        n.defaults |= Notification.DEFAULT_SOUND;
                    if (msg.remindVibrate)
                        n.defaults |= Notification.DEFAULT_VIBRATE;

                    RemoteViews views = new RemoteViews(iApplication.getPackageName(),
                            R.layout.ad_push_notification_contentview);
                    if (msg.title != null) {
                        views.setTextViewText(R.id.ad_title, msg.title);
                    }
                    if (msg.subTitle != null) {
                        views.setTextViewText(R.id.ad_subtitle, msg.subTitle);
                    }
                    // Images are read from the cache directory under UrlUtils.toFileName, the same
                    // names run() downloads to. When the URL is empty or the file cannot be
                    // loaded, the app icon is used.
                    String cacheDir = CacheDirs.getCacheDir(IMEApplication.getInstance());
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(msg.iconUrl)
                            && (bitmap = BitmapLoader.loadBitmap(cacheDir + UrlUtils.toFileName(msg.iconUrl))) != null) {
                        views.setImageViewBitmap(R.id.ad_icon, bitmap);
                    } else {
                        views.setImageViewResource(R.id.ad_icon, R.drawable.icon_notification);
                    }
                    // Image slots are filled in order from imageUrls, so two URLs fill ad_image0
                    // and ad_image1. Slots with no URL or no cached file keep the layout's
                    // default.
                    int[] ids = new int[]{R.id.ad_image0, R.id.ad_image1, R.id.ad_image2, R.id.ad_image3, R.id.ad_image4};
                    for (int i = 0, imgidx = 0; i < ids.length; i++, imgidx++) {
                        int id = ids[i];
                        bitmap = null;
                        String imgUrl;
                        if (msg.imageUrls != null && imgidx < msg.imageUrls.size()) {
                            imgUrl = msg.imageUrls.get(imgidx);
                            bitmap = BitmapLoader.loadBitmap(cacheDir + UrlUtils.toFileName(imgUrl));
                            if (bitmap != null)
                                views.setImageViewBitmap(id, bitmap);
                        }
                    }
                    n.contentView = views;
                    n.contentIntent = pendingIntent;
                    // The id is pubId cut to int; notify with an id already on screen replaces
                    // that notification.
                    int nid = (int) msg.pubId;
                    DebugLog.log("type idx: " + (msg.targetType - 1) + "  id: " + msg.pubId + "  title:" + msg.subTitle);
                    NotificationManager nm = (NotificationManager) IMEApplication
                            .getInstance().getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                    nm.notify(nid, n);
                } catch (Exception e) {
                }
            }
            // Reached for displayed messages and for those skipped by the push switch alike, so
            // with push off, unforced messages are discarded.
            it.remove();
            changed = true;
        }

        // The file is written only when a message was removed.
        if (changed)
            CacheDirs.writeObject("saved_noti_data", list);

        // When the cap of three was reached more messages may remain, so the next pass comes
        // within an hour. For example, with no pending start, MAX_VALUE becomes 3,600,000 ms.
        if (countDown <= 0 && nearestStartTime > 3600 * 1000)
            nearestStartTime = 3600 * 1000;

        // The next pass runs on the application's handler thread and reads only saved messages,
        // making no server request.
        if (nearestStartTime > 0)
            IMEApplication.getInstance().getHandler().postDelayed(
                    new PushManagerTask(this), nearestStartTime);
    }


    /**
     * Does nothing while a previous check thread is still alive. Otherwise it snapshots
     * lastActiveTime under the lock before starting the daemon thread, which will not keep the
     * process alive.
     */
    public final void ensureCheckThread() {
        // These flags record how far the start got, so a NullPointerException report shows which
        // step failed.
        boolean position1 = false, position2 = false, position3 = false;
        PushRequestData pdata = null;
        try {
            synchronized (this) {
                if (checkThread == null || !checkThread.isAlive()) {
                    position1 = true;
                    pdata = PushRequestData.load();
                    activeTimeAtStart = pdata.lastActiveTime;
                    position2 = true;
                    checkThread = new Thread(this);
                    position3 = true;
                    checkThread.setDaemon(true);
                    checkThread.start();
                } else {
                    DebugLog.log("check push is alive!");
                }
            }
        } catch (NullPointerException e1) {
            AnalyticsLogger.reportError(IMEApplication.getInstance(),
                    "ZendaNexPushManager doCheck NullPointerException " + "\n checkThread == null? " + (checkThread == null)
                    + "\n position1 == " + position1 + "\n position2 == " + position2 + "\n position3 == " + position3 + "\n data == null? " + (pdata == null));
        }
    }

    /**
     * Both branches end by showing saved notifications and clearing checkThread. Only the online
     * branch contacts the push server and updates the throttling state.
     */
    @Override
    public void run() {

        boolean reqOK = true;

        if (ConnectivityUtils.isNetworkAvailable(IMEApplication.getInstance())) {
            // Both are called directly on this thread before the push request; RecommendFetcher
            // applies its own 24-hour limit.
            AdManager.getInstance().run();
            RecommendFetcher.getInstance().run();
            // Holds the highest pubId parsed from this response; it stays -1 for empty data, so
            // lastRespId is not lowered.
            long maxRespId = -1;

            PushRequestData pdata = PushRequestData.load();

            // The check below skips the request when the last one was under 24 hours ago. A
            // lastReqTime later than now, as after a clock change, lets the request go ahead.
            long now = System.currentTimeMillis();

            // limit: 1 request every 24 hours
            if (pdata.lastReqTime < now && (now - pdata.lastReqTime) < 1000 * 3600 * 24)
                reqOK = false;

            if (!reqOK)
                DebugLog.log("no need to get data");

            try {
                if (reqOK) {
                    String url = buildRequestUrl(pdata);
                    DebugLog.log("get push msg: " + url);
                    byte[] data = HttpUtils.fetch(url);
                    // The body is decoded with the platform default charset.
                    String s = new String(data);
                    DebugLog.log("get push msg: " + url + "  ->  " + s);
                    JSONObject root = new JSONObject(s);
                    int errcode;
                    // A nonzero errorCode throws a plain Exception, which the handler below counts
                    // as errCount = 1 rather than adding to it.
                    if ((errcode = root.getInt("errorCode")) != 0) {
                        DebugLog.logError("push msg: bad errcode: " + errcode);
                        throw new Exception();
                    }
                    List<PushMessage> messages = new LinkedList<PushMessage>();
                    JSONArray jarr = root.getJSONArray("data");
                    // Each element is parsed on its own, so one malformed message is logged and
                    // skipped without losing the rest; only parsed messages count toward
                    // maxRespId.
                    for (int i = 0; i < jarr.length(); i++) {
                        try {
                            JSONObject obj = jarr.getJSONObject(i);
                            PushMessage message = PushMessage.fromJson(obj);
                            messages.add(message);
                            if (maxRespId < message.pubId)
                                maxRespId = message.pubId;
                        } catch (Exception e) {
                            DebugLog.logException(e);
                        }
                    }
                    // New messages are appended behind those already saved, which are shown first;
                    // pubIds already stored are not checked for.
                    if (!messages.isEmpty()) {
                        List<PushMessage> list = (List<PushMessage>) CacheDirs.readObject("saved_noti_data", List.class);
                        if (list == null)
                            list = messages;
                        else
                            list.addAll(messages);
                        CacheDirs.writeObject("saved_noti_data", list);
                    }

                    // lastRespId only ever grows.
                    if (pdata.lastRespId < maxRespId)
                        pdata.lastRespId = maxRespId;

                    // A successful request clears the error count and restarts the 24-hour wait
                    // from now.
                    pdata.errCount = 0;

                    pdata.lastReqTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                // Network, I/O and JSON failures add one to errCount, capped at 20; any other
                // failure sets it to 1.
                DebugLog.logException(e);
                if (e instanceof HttpException
                        || e instanceof IOException
                        || e instanceof JSONException
                        ) {
                    pdata.errCount++;
                    if (pdata.errCount > 20)
                        pdata.errCount = 20;
                } else {
                    pdata.errCount = 1;
                }
            }

            // delay hours for error
            if (reqOK && pdata.errCount != 0) {
                // After a failure lastReqTime is back-dated so the 24-hour limit opens after
                // delayTime: two hours per consecutive error, capped at 24. For example, errCount
                // 3 gives 6 hours, lastReqTime = now - 18h, and the next request is allowed 6
                // hours later.
                long delayTime = 1000 * 3600 * 2 * pdata.errCount;
                if (delayTime > 24 * 1000 * 3600)
                    delayTime = 24 * 1000 * 3600;
                // Logs the delay in hours: 24 * 21,600,000 / 86,400,000 = 6.
                DebugLog.log("delay hours for error: " + 24 * delayTime / (1000 * 3600 * 24));
                pdata.lastReqTime = System.currentTimeMillis() - (1000 * 3600 * 24 - delayTime);
            }

            // State is saved only when a request was attempted.
            if (reqOK)
                pdata.save();


            List<PushMessage> localList = (List<PushMessage>) CacheDirs.readObject(
                    "saved_noti_data", List.class);

            DebugLog.log("local notifications: " + (localList == null ? 0 : localList.size()));

            if (localList != null && localList.size() > 0) {
                String cacheDir = CacheDirs.getCacheDir(IMEApplication.getInstance());
                for (PushMessage msg : localList) {
                    List<String> downloadUrlList = new LinkedList<String>();
                    if (msg.iconUrl != null)
                        downloadUrlList.add(msg.iconUrl);
                    if (msg.imageUrls != null)
                        downloadUrlList.addAll(msg.imageUrls);
                    if (downloadUrlList.size() > 0) {
                        String downloadRoot = cacheDir;
                        for (String url : downloadUrlList) {
                            // Only files not yet in the cache directory are downloaded, under the
                            // name showSavedNotifications loads from.
                            File file = new File(downloadRoot + UrlUtils.toFileName(url));
                            if (!file.exists()) {
                                HttpUtils.downloadToFile(file.getAbsolutePath(), url, null);
                            }
                        }
                    }
                }
                showSavedNotifications();
            }

            // Clearing this lets the next ensureCheckThread start a check; a thread that died from
            // an uncaught exception is also replaced, since it is no longer alive.
            synchronized (this) {
                checkThread = null;
            }
        } else {
            // Offline, no request is made and the throttling state is left untouched; the saved
            // list is handled the same way as in the online branch.
            List<PushMessage> localList = (List<PushMessage>) CacheDirs.readObject(
                    "saved_noti_data", List.class);

            DebugLog.log("local notifications: " + (localList == null ? 0 : localList.size()));

            if (localList != null && localList.size() > 0) {
                String cacheDir = CacheDirs.getCacheDir(IMEApplication.getInstance());
                for (PushMessage msg : localList) {
                    List<String> downloadUrlList = new LinkedList<String>();
                    if (msg.iconUrl != null)
                        downloadUrlList.add(msg.iconUrl);
                    if (msg.imageUrls != null)
                        downloadUrlList.addAll(msg.imageUrls);
                    if (downloadUrlList.size() > 0) {
                        String downloadRoot = cacheDir;
                        for (String url : downloadUrlList) {
                            File file = new File(downloadRoot + UrlUtils.toFileName(url));
                            if (!file.exists()) {
                                HttpUtils.downloadToFile(file.getAbsolutePath(), url, null);
                            }
                        }
                    }
                }
                showSavedNotifications();
            }

            synchronized (this) {
                checkThread = null;
            }
        }

    }
}
