package com.zendanex.adsdk.report;

import android.content.Context;

import com.zendanex.adsdk.cache.AdCacheStore;
import com.zendanex.adsdk.cache.AdTracker;
import com.zendanex.adsdk.cache.CacheOptions;
import com.zendanex.adsdk.cache.FileSaveThread;
import com.zendanex.adsdk.config.AdConstants;
import com.zendanex.adsdk.util.DeflateUtil;
import com.zendanex.adsdk.util.DeviceUtil;
import com.zendanex.adsdk.util.HttpPoster;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;

public final class EventSender {
  /**
   * Encodes an event and either uploads it at once or caches it to disk; a null event is ignored.
   */
  public static void send(Context context, String jsonEvent, String type) {
    if (jsonEvent == null) {
      return;
    }
    CacheOptions cacheOptions = new CacheOptions();
    cacheOptions.compressed = false;

    byte[] cache;
    String fileName;
    byte[] data;
    if ((cache = AdCacheStore.buildPayload(type, jsonEvent, cacheOptions)) != null) {
      // Encoded events over 32768 bytes are dropped, which also keeps the length inside the
      // two-byte prefix used below.
      if (cache.length > 32768) {
        return;
      }
      fileName = "_" + AdCacheStore.currentTimestamp();
      data = null;

      if(type.equals("ad"))
      {
        // "ad" records carry a two-byte big-endian length before the payload; for example a
        // 300-byte event is stored as 0x012C plus 302 bytes total.
        byte[] adData = new byte[cache.length + 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(adData);
        byteBuffer.putShort((short)cache.length);
        byteBuffer.put(cache);
        data = byteBuffer.array();
      }
      else if(type.equals("error")) data = cache;

      if (AdCacheStore.isTypeEnabled(context, type)) {
        byte[] offLineData = cache.clone();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (AdCacheStore.writeContextHeader(outputStream, context)) {
          try {
            outputStream.write(offLineData);
            offLineData = outputStream.toByteArray();
            // Header plus payload over 150 bytes is deflated and the options mark it compressed so
            // the server can tell.
            if (offLineData.length > 150) {
              offLineData = DeflateUtil.compress(offLineData);
              cacheOptions.compressed = true;
            }

            // The options block goes in front of the possibly compressed body in a fresh buffer.
            outputStream = new ByteArrayOutputStream();
            if (!AdCacheStore.writeFlags(outputStream, cacheOptions))
              return;
            outputStream.write(offLineData);
          }
          catch (IOException ioException)
          {
            ioException.printStackTrace();
            AdTracker.reportError(context, AdCacheStore.stackTraceOf(ioException));
            return;
          }

          byte[] offLineEventData = outputStream.toByteArray();
          String uploadType = null;
          if(type.equals("ad"))
          {
            uploadType = AdConstants.adType;
          }
          else if(type.equals("error"))
          {
            uploadType = AdConstants.errorType;
          }

          int responseCode =  HttpPoster.post(AdConstants.uploadUrl, DeviceUtil.getDuid(context), uploadType, offLineEventData);
          // Any non-200 result, including -1 from a local failure, falls back to caching the
          // event.
          if(responseCode != HttpURLConnection.HTTP_OK)
          {
            DeviceUtil.getHandler().post(new FileSaveThread(context, fileName, data, type));
          }
        }
      }
      else
      {
        // When uploading is not allowed the event goes straight to the disk cache.
        DeviceUtil.getHandler().post(new FileSaveThread(context, fileName, data, type));
      }
    }
  }
}
