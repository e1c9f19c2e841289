package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.config.AdConstants;
import com.zendanex.adsdk.util.DeflateUtil;
import com.zendanex.adsdk.util.DeviceUtil;
import com.zendanex.adsdk.util.HttpPoster;

import java.io.ByteArrayOutputStream;

public final class DataUploader {

  /**
   * Uploads cached data.
   *
   * @param context
   *            context
   * @param data
   *            data read from a cache file
   * @return whether the upload succeeded
   */
  public static boolean uploadData(Context context, byte[] data, String type) {
    CacheOptions options = new CacheOptions();
    if (!AdCacheStore.isAdType(type)) {
      options.dataType = CacheOptions.TYPE_RAW;
    } else {
      if (type.equals("ad")) {
        options.dataType = CacheOptions.TYPE_AD_UPLOAD;
      } else {
        options.dataType = CacheOptions.TYPE_ERROR;
      }
    }

    options.compressed = false;

    if (data.length > 150) {
      new StringBuilder(String.valueOf(type)).append(" data from file len too long , compress ");
      data = DeflateUtil.compress(data);
      options.compressed = true;
    }
    if (data.length > AdConstants.maxElapsedMs) {
      String url = AdConstants.errorType;
      String message =
          new StringBuilder(String.valueOf(type)).append("length is too big ").append(data.length)
              .toString();
      byte[] postData = message.getBytes();
      HttpPoster.post(AdConstants.uploadUrl, DeviceUtil.getDuid(context), url, postData);
      return true;
    } else {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      AdCacheStore.writeFlags(stream, options);
      byte[] cData;
      try {
        stream.write(data);
        cData = stream.toByteArray();
      } catch (Exception e) {
        e.printStackTrace();
        AdTracker.reportError(context, AdCacheStore.stackTraceOf(e));
        return false;
      }
      String bType = null;
      if (type.equals("ad")) {
        bType = AdConstants.adType;
      } else if (type.equals("error")) {
        bType = AdConstants.errorType;
      }

      int response =
          HttpPoster.post(AdConstants.uploadUrl, DeviceUtil.getDuid(context), bType, cData);
      return (response == 200);
    }
  }
}
