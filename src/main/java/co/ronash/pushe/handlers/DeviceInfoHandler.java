package co.ronash.pushe.handlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import co.ronash.pushe.AppInfo;
import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.info.AdIdProvider;
import co.ronash.pushe.info.EventRepository;
import co.ronash.pushe.info.OsInfo;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.upstream.MessageIdGenerator;
import co.ronash.pushe.sender.MessageSender;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.TaskRunnable;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.notification.JsonList;
import co.ronash.pushe.notification.NetworkOperator;

public class DeviceInfoHandler implements MessageHandler {
    private Context context;

    public DeviceInfoHandler(Context context) {
        this.context = context;
    }

    /**
     * Wraps device info in a one-element list under "t4" with a new message id and sends it off
     * the calling thread.
     */
    private void scheduleDeviceInfo() {
        IntentExtras deviceInfo = buildDeviceInfo();
        JsonList al = new JsonList();
        al.append(deviceInfo);
        final IntentExtras extras = new IntentExtras();
        extras.set("t4", al);
        extras.set("message_id", MessageIdGenerator.generate());
        TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
            @Override
            public void run(Context ctx) {
                new MessageSender(ctx).send(extras);
            }
        });
    }

    public IntentExtras buildDeviceInfo() {
        OsInfo info = new OsInfo(context);
        IntentExtras extras = new IntentExtras();

        extras.set("os_version", info.getOsVersion());
        PackageInfo packageInfo = null;
        try {
            // get application info
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // On lookup failure, both app version fields are left out.
            extras.set("app_version", packageInfo.versionName);
            extras.set("av_code", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("Getting application version failed");
        }

        // SDK version name and code are fixed here and must be changed together.
        extras.set("pushe_version", "1.3.4");
        extras.set("pv_code", 10034);
        int googlePlayVersion = AppInfo.getGooglePlayVersion(context);
        extras.set("gplay_version", googlePlayVersion);
        extras.set("operator", NetworkOperator.getOperator(context));
        String operator1 = NetworkOperator.getFirstSimOperator(context);
        if (operator1 != null && !operator1.isEmpty())
            extras.set("operator_1", operator1);
        String operator2 = NetworkOperator.getSecondSimOperator(context);
        if (operator2 != null && !operator2.isEmpty())
            extras.set("operator_2", operator2);
        String packageDetector = new EventRepository(context).getInstallerPackage();
        // A null installer is reported as "direct".
        if (packageDetector != null)
            extras.set("installer", packageDetector);
        else
            extras.set("installer", "direct");
        String adId = "";
        // Any ad id failure is swallowed and the field is omitted. A null return would throw at
        // isEmpty below.
        try {
            adId = AdIdProvider.getInstance(context).getAdId();
        } catch (Exception e) {
        }
        if (!adId.isEmpty()) {
            extras.set("ad_id", adId);
        }
        extras.set("time", String.valueOf(System.currentTimeMillis()));
        return extras;
    }

    @Override
    public void handleMessage(Message2 message) {
        scheduleDeviceInfo();
    }
}
