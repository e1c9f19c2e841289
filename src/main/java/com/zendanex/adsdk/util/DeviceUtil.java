package com.zendanex.adsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.bralerix.datacollect.config.DeviceInfoUtil;
import com.zendanex.adsdk.config.AdConstants;

/**
 * Device and network facts for the ad SDK's reports, and the background handler its tasks run on.
 * Where the data-collection SDK already reads the same fact, this hands over to DeviceInfoUtil.
 */
public final class DeviceUtil {

  private static Handler handler;

  /** The SDK's background handler; events, cache writes and uploads are posted to it in order. */
  public static synchronized Handler getHandler() {
    // A new worker thread replaces one whose looper has quit, so callers always get a live
    // handler. Tasks posted to the dead one are not rerun. The method is synchronized so that two
    // callers cannot start two threads.
    if (handler == null || !handler.getLooper().getThread().isAlive()) {
      HandlerThread thread = new HandlerThread("AdSdkWorker");
      thread.start();
      handler = new Handler(thread.getLooper());
    }
    return handler;
  }

  public static boolean isUploadAllowed(Context context) {
    return DeviceInfoUtil.isNetworkAvailable(context);
  }

  /**
   * Ad uploads follow the same network rule as any upload.
   */
  public static boolean isAdUploadAllowed(Context context) {
    return isUploadAllowed(context);
  }

  public static String getDeviceId(Context context) {
    return DeviceInfoUtil.getDeviceUid(context);
  }

  public static String getDuid(Context context) {
    return getDeviceId(context);
  }

  public static String getAppKey(Context context) {
    return DeviceInfoUtil.getAgentAppKey(context);
  }

  public static boolean isWifiConnected(Context context) {
    return DeviceInfoUtil.isWifiConnected(context);
  }

  @SuppressWarnings("deprecation")
  public static boolean isMobileConnected(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager or mobile network counts as not connected.
    NetworkInfo info = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    return info != null && info.isConnected();
  }

  /** Part of each cache folder's name; it carries the device id, which DataFileFinder looks for. */
  public static String getDirTag(Context context) {
    // A device id "abc" gives "_abc_", and a null id gives "_null_".
    return "_" + getDeviceId(context) + "_";
  }

  public static String getApp(Context context) {
    return context.getPackageName();
  }

  public static String getSdkVersion() {
    return AdConstants.sdkVersion;
  }

  public static String getOs(Context context) {
    return DeviceInfoUtil.getOsVersion(context);
  }

  public static String getNa(Context context) {
    return DeviceInfoUtil.getNetworkType(context);
  }

  public static String getModel() {
    return DeviceInfoUtil.getModel();
  }
}
