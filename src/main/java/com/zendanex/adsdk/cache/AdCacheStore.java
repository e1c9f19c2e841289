package com.zendanex.adsdk.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zendanex.adsdk.config.AdConstants;
import com.zendanex.adsdk.receiver.ADReceiver;
import com.zendanex.adsdk.util.BlowfishCipher;
import com.zendanex.adsdk.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class AdCacheStore {

  public static int sendCount = 0;
  public static String lastTimestamp;

  private static BlowfishCipher encryptor = null;

  public static byte[] cipherKey = null;

  public static boolean registered = false;

  private static ADReceiver receiver = null;
  private static boolean receiverInitialized = false;

  private static int failures = 0;

  public static int getFailures() {
    return failures;
  }

  public static String stackTraceOf(Exception e) {
    StringWriter stringWriter = new StringWriter();
    e.printStackTrace(new PrintWriter(stringWriter));
    return stringWriter.toString();
  }

  public static void setFailures(int failures) {
    AdCacheStore.failures = failures;
  }

  public static boolean checkSendLimit(long contentLen) {
    int tmpCount = sendCount + 1;
    if (tmpCount > AdConstants.maxFailures || contentLen > AdConstants.maxElapsedMs) {
      tmpCount = 0;
      lastTimestamp = System.currentTimeMillis() + "";
    }
    sendCount = tmpCount;
    return true;
  }

  /**
   * Registered broadcast.
   *
   * @param context
   *            context
   * @return The results of registration
   */
  public static boolean registerReceiver(Context context) {
    if (!registered) {
      if (!receiverInitialized) {
        receiverInitialized = true;
        receiver = new ADReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter1.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter1.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter1.addDataScheme("package");
        context.registerReceiver(receiver, filter1);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter2);
      }
      registered = true;
    }
    return true;
  }

  public static boolean isTypeEnabled(Context context, String type) {
    if (type.equals("ad")) {
      return DeviceUtil.isAdUploadAllowed(context);
    } else if (type.equals("error")) {
      return DeviceUtil.isUploadAllowed(context);
    }
    return DeviceUtil.isUploadAllowed(context);
  }

  public static boolean writeContextHeader(ByteArrayOutputStream ostream, Context context) {
    try {
      byte[] sdkVer = AdConstants.sdkVersion.getBytes("UTF8");
      byte[] devId = DeviceUtil.getDeviceId(context).getBytes("UTF8");
      byte[] appName = "".getBytes("UTF8");
      byte[] appKey = DeviceUtil.getAppKey(context).getBytes("UTF8");

      int len = 0;
      len += sdkVer.length + 2;
      len += devId.length + 2;
      len += appName.length + 2;
      len += appKey.length + 2;

      ByteBuffer bfh = ByteBuffer.wrap(new byte[len]);
      bfh.putShort((short) sdkVer.length);
      bfh.put(sdkVer);
      bfh.putShort((short) devId.length);
      bfh.put(devId);
      bfh.putShort((short) appName.length);
      bfh.put(appName);
      bfh.putShort((short) appKey.length);
      bfh.put(appKey);

      ostream.write(bfh.array());
    } catch (Exception e) {
      e.printStackTrace();
      AdTracker.reportError(context, stackTraceOf(e));
      return false;
    }
    return true;
  }

  public static boolean writeFlags(ByteArrayOutputStream ostream, CacheOptions options) {
    try {
      int compress = options.compressed ? 1 : 0;
      ostream.write(new byte[] {(byte) compress, (byte) options.dataType});
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /** Whether cache files of this type are waiting to be uploaded. */
  public static boolean hasCache(Context context, String type) {
    java.util.Set<java.io.File> files = DataFileFinder.getDataFiles(context, type);
    return files != null && !files.isEmpty();
  }

  public static boolean isAdType(String type) {
    if (type.equals("ad")) {
      return true;
    } else if (type.equals("error")) {
    }
    return false;
  }

  private static byte[] encodeData(String data, String type) {
    try {
      if (type.equals("ad")) {
        byte[] data1 = data.getBytes("UTF8");
        byte[] lineSeparator = AdConstants.lineSeparator.getBytes("UTF8");
        byte[] output = new byte[data1.length + lineSeparator.length];
        System.arraycopy(data1, 0, output, 0, data1.length);
        System.arraycopy(lineSeparator, 0, output, data1.length, lineSeparator.length);
        char key = (char) (output.length % 128);
        for (int i = 0; i < output.length; i++) {
          output[i] = (byte) (output[i] ^ key);
        }
        return output;
      } else {
        byte[] data1 = (data + AdConstants.lineSeparator).getBytes("UTF8");
        byte[] encData = encryptor.encrypt(data1);
        short eLen = (short) encData.length;
        if (eLen < 0) {
          return null;
        }
        ByteBuffer bfh = ByteBuffer.wrap(new byte[eLen + 2]);
        bfh.putShort(eLen);
        bfh.put(encData);
        return bfh.array();
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static byte[] buildPayload(String type, String data, CacheOptions options) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      if (!isAdType(type)) {
        byte[] d = encodeRaw(data);
        baos.write(d);
        options.dataType = CacheOptions.TYPE_RAW;
      } else {
        byte[] d = encodeData(data, type);
        baos.write(d);
        if (type.equals("ad")) {
          options.dataType = CacheOptions.TYPE_AD;
        } else {
          options.dataType = CacheOptions.TYPE_ERROR;
        }
      }
      byte[] outPutData = baos.toByteArray();
      baos.close();
      return outPutData;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void resetSendCount() {
    AdCacheStore.sendCount = 0;
  }

  private static byte[] encodeRaw(String data) {
    byte[] encData = null;
    try {
      encData = (data + AdConstants.lineSeparator).getBytes("UTF8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return encData;
  }

  public static String currentTimestamp() {
    String timestamp;
    if (AdCacheStore.lastTimestamp != null) {
      timestamp = AdCacheStore.lastTimestamp;
      long lTime = Long.valueOf(timestamp);
      long currentTime = System.currentTimeMillis();

      if (currentTime - lTime > AdConstants.maxCacheAgeMs) {
        // stored timestamp too old
        timestamp = currentTime + "";
      }
    } else {
      timestamp = System.currentTimeMillis() + "";
      AdCacheStore.lastTimestamp = timestamp;
    }
    return timestamp;
  }
}
