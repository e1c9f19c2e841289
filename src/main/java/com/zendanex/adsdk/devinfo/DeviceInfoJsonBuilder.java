package com.zendanex.adsdk.devinfo;

import android.content.Context;

import com.zendanex.adsdk.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the device description JSON sent with reports.
 */
public final class DeviceInfoJsonBuilder {
  public static String buildInfo(Context context, String st) {
    JSONObject deviceInfoJson;
    String jsonInfo = null;
    try {
      deviceInfoJson = new JSONObject();

      deviceInfoJson.put("app", DeviceUtil.getApp(context));
      deviceInfoJson.put("sdk_version", DeviceUtil.getSdkVersion());
      deviceInfoJson.put("os", DeviceUtil.getOs(context));
      deviceInfoJson.put("na", DeviceUtil.getNa(context));
      deviceInfoJson.put("model", DeviceUtil.getModel());
      deviceInfoJson.put("st", st);
      // Timestamp is taken when the JSON is built.
      deviceInfoJson.put("ts", System.currentTimeMillis());

      jsonInfo = deviceInfoJson.toString();
    }
    catch (JSONException j) {
      j.printStackTrace();
    }

    // Returns null if any field fails to serialize.
    return jsonInfo;
  }
}
