package com.zendanex.adsdk.cache;

import android.content.Context;
import android.os.Handler;

import com.zendanex.adsdk.devinfo.DeviceInfoJsonBuilder;
import com.zendanex.adsdk.report.EventJsonBuilder;
import com.zendanex.adsdk.util.DeviceUtil;

import java.util.Map;

public final class AdTracker {

  /**
   * Error reporting.
   * @param context
   *      context
   * @param error
   *      error text
   */
  public static void reportError(Context context, String error) {
    String jsonError =
        DeviceInfoJsonBuilder.buildInfo(context, error);
    ErrorSendTask sendTask = new ErrorSendTask(context, jsonError);
    Handler handler = DeviceUtil.getHandler();
    handler.post(sendTask);
  }

  public static void reportAd(Context context, String time, String appName, String installAt,
      Map<String, String> params) {
    String adData = EventJsonBuilder.buildEvent(time, appName, installAt, params);
    AdSendTask sendTask = new AdSendTask(context, adData);
    Handler handler = DeviceUtil.getHandler();
    handler.post(sendTask);
  }
}
