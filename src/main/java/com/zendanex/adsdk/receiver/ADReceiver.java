/*
 * Reacts to package and connectivity broadcasts. A fresh install or an update posts a
 * PackageEventTask, whose call to reportAndRemoveInstalled sends an "install" report for each ad
 * in adTimestamps that has a matching package name and was recorded within 30 minutes, then prunes
 * the map. A connectivity change that brings the link up or switches its type schedules a
 * ReportSendTask for cached "ad" or else "error" reports. All fields are static and shared by
 * every instance.
 */
package com.zendanex.adsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zendanex.adsdk.cache.AdCacheStore;
import com.zendanex.adsdk.cache.AdTracker;
import com.zendanex.adsdk.cache.FileStats;
import com.zendanex.adsdk.cache.ReportSendTask;
import com.zendanex.adsdk.config.AdConstants;
import com.zendanex.adsdk.nativeads.NativeAdWrapper;
import com.zendanex.adsdk.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class ADReceiver extends BroadcastReceiver {


    private static Context appContext;
    /**
     * Values are compared with System.currentTimeMillis(), so they must be epoch milliseconds;
     * reportAndRemoveInstalled replaces this map with a new one.
     */
    public static Map<NativeAdWrapper, Long> adTimestamps = new HashMap<NativeAdWrapper, Long>();

    public static long lastChangeTime = 0;
    public static boolean networkConnected = false;
    public static int networkType = 0;

    public static int NETWORK_NONE = 0;
    public static int NETWORK_WIFI = 1;
    public static int NETWORK_MOBILE = 2;

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept statically so reportAndRemoveInstalled, which runs later through the handler and
        // takes no Context parameter, can pass one to AdTracker.
        appContext = context;
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action) ||
                Intent.ACTION_PACKAGE_ADDED.equals(action) ||
                Intent.ACTION_PACKAGE_CHANGED.equals(action) ||
                Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            String packageName = intent.getData().getSchemeSpecificPart();

            Runnable updateNow = new PackageEventTask(this, packageName);


            StringBuilder sb = new StringBuilder();
            sb.append("onReceive(), action:").append(action);
            sb.append(", packageName:").append(packageName);
            sb.append(", replacing:").append(intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
            sb.append(", extra_uid:").append(intent.getIntExtra(Intent.EXTRA_UID, 0));
            sb.append(", dont_kill_app:").append(intent.getBooleanExtra(Intent.EXTRA_DONT_KILL_APP, false));
            sb.append(", data_removed:").append(intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, false));


            String[] list = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST);
            if (list != null) {
                sb.append(", change_name_list len:").append(list.length);
            }


            boolean handleIt = false;
            // Only a fresh install (ADDED without EXTRA_REPLACING) or an update (REPLACED with
            // EXTRA_REPLACING) sets handleIt; PACKAGE_CHANGED and removals fall through with it
            // false, so nothing is posted.
            if ((Intent.ACTION_PACKAGE_ADDED.equals(action)) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                handleIt = true;

            } else if ((Intent.ACTION_PACKAGE_REPLACED.equals(action)) && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                handleIt = true;

            } else if ((Intent.ACTION_PACKAGE_REMOVED.equals(action)) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // removals are not reported
            }

            if (handleIt) {
                DeviceUtil.getHandler().post(updateNow);
            }
            return;
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            boolean isWiFi = DeviceUtil.isWifiConnected(context);
            boolean isMobile = DeviceUtil.isMobileConnected(context);
            boolean sameNetwork = false;

            // Example: networkType was WIFI and now both Wi-Fi and mobile report connected; the
            // first clause fails on isMobile and the second on the old type, so sameNetwork is
            // false and the type moves to MOBILE.
            if ((isWiFi && networkType == NETWORK_WIFI && !isMobile) || (isMobile && networkType == NETWORK_MOBILE)) {
                sameNetwork = true;
            }

            if (activeNetwork != null && activeNetwork.isAvailable()) {//network is available
                if (networkConnected == false || sameNetwork == false) {
                    // Mobile wins when both are connected; any other available network is recorded
                    // as NETWORK_WIFI even if neither check passed.
                    networkConnected = (isWiFi || isMobile);
                    if (isMobile) {
                        networkType = NETWORK_MOBILE;
                    } else {
                        networkType = NETWORK_WIFI;
                    }


                    // send pending reports
                    if (AdCacheStore.hasCache(appContext, "ad") && FileStats.getWeight("ad") > 0) {
                        // Only one queue is scheduled per change, "ad" taking priority over
                        // "error", and only when its cache exists and FileStats reports a positive
                        // weight; the send waits AdConstants.timeoutMs.
                        DeviceUtil.getHandler().postDelayed(new ReportSendTask(appContext, "ad"), AdConstants.timeoutMs);
                    } else if (AdCacheStore.hasCache(appContext, "error") && FileStats.getWeight("error") > 0) {
                        DeviceUtil.getHandler().postDelayed(new ReportSendTask(appContext, "error"), AdConstants.timeoutMs);
                    }
                }

            } else {
                networkType = NETWORK_NONE;
            }
        }
    }

    public static boolean reportAndRemoveInstalled(String packageName) {
        if (adTimestamps != null) {

            // Survivors go into a new map instead of being removed during iteration, which avoids
            // modifying adTimestamps while its entrySet is being walked.
            Map<NativeAdWrapper, Long> tempList = new HashMap<>();

            for (Map.Entry<NativeAdWrapper, Long> entry : adTimestamps.entrySet()) {
                NativeAdWrapper wrapper = entry.getKey();
                // Example: an ad recorded 10 minutes ago gives 600000 ms, under the 1800000 ms
                // window, so it is checked; one from 40 minutes ago (2400000 ms) is dropped
                // without a report.
                Long timestamp = entry.getValue();

                //超过半小时的就移除记录
                if (Math.abs(timestamp - System.currentTimeMillis()) < 30 * 60 * 1000) {
                    new StringBuilder("adlist pkg = ").append(wrapper.getAdData().getPkgname());
                    if (wrapper.getAdData().getPkgname() != null && wrapper.getAdData().getPkgname().equals(packageName)) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(AdConstants.strategyKey, wrapper.getParamValue());
                        params.put("sdk_version", AdConstants.sdkVersion);
                        // Matched entries are reported and not copied to tempList, so a second
                        // broadcast for the same package sends no repeat.
                        AdTracker.reportAd(appContext, wrapper.getTrackingTag(),
                                wrapper.getAdData().getId(), "install", params);
                    } else {
                        //其余的PKG放入到临时列表中去
                        tempList.put(wrapper, timestamp);
                    }
                }
            }
            adTimestamps = tempList;
        }
        return false;
    }


}
