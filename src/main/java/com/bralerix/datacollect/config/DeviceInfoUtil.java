package com.bralerix.datacollect.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zendanex.adsdk.util.BlowfishCipher;
import com.bralerix.datacollect.util.HashUtil;
import com.bralerix.datacollect.util.RsaEncryptor;
import com.bralerix.datacollect.storage.FileSendThread;
import com.bralerix.datacollect.storage.FileWriteThread;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DeviceInfoUtil {

    private static BlowfishCipher encoder = null;
    public static byte[] encodedData = null;

    private static List<ResolveInfo> queryLauncherActivities(PackageManager pm) {
        List<ResolveInfo> apps = null;
        if (pm != null) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            apps = pm.queryIntentActivities(mainIntent, 0);
        }
        return apps;
    }
    
    public static void initEncoder() {
        try {
            encoder = new BlowfishCipher();
            encoder.setKeySize(DataCollectConfig.encryptKeyLength);
            encoder.generateKey();
            encoder.getKeyBytes();
            encodedData = RsaEncryptor.encryptWithPublicKey(encoder.getKeyBytes());
        } catch (Exception e) {
            encoder = null;
            encodedData = null;
        }
    }

    public static void putMetaInt(Context context, int value, String flag) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor meta_data_Editor = meta_data.edit();
        meta_data_Editor.putInt(flag, value);
        meta_data_Editor.commit();
    }

    // 上次记录时间
    public static void putLastMetaRecordTime(Context context, long value) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor meta_data_Editor = meta_data.edit();
        meta_data_Editor.putLong("LAST_META_RECORD_TIME", value);
        meta_data_Editor.commit();
    }

    public static void putMetaLong(Context context, long value, String flag) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor meta_data_Editor = meta_data.edit();
        meta_data_Editor.putLong(flag, value);
        meta_data_Editor.commit();
    }

    public static void putDeviceUid(Context context, String uid) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor meta_data_Editor = meta_data.edit();
        meta_data_Editor.putString("DEVICE_UID", uid);
        meta_data_Editor.commit();
    }

    public static void putPostTime(Context context, String info, long time) {
        SharedPreferences post_info = context.getSharedPreferences("post_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor post_info_Editor = post_info.edit();
        String What_Info = "";
        if (info.equals("ad")) {
            What_Info = "post_ad_time";
        } else if (info.equals("operate")) {
            What_Info = "post_operate_time";
        } else if (info.equals("meta")) {
            What_Info = "post_meta_time";
        } else if (info.equals("word")) {
            What_Info = "post_word_time";
        }
        post_info_Editor.putLong(What_Info, time);
        post_info_Editor.commit();
    }

    public static void putMetaBoolean(Context context, boolean value, String flag) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor meta_data_Editor = meta_data.edit();
        meta_data_Editor.putBoolean(flag, value);
        meta_data_Editor.commit();
    }

    public static void postInfoTask(Handler handler, String info_type, Context context) {
        try {
            if (handler != null) {
                handler.post(new FileSendThread(context, info_type));
            } else {
                logWarn(DeviceInfoUtil.getActivityName(context), "handler--null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postSaveFileTask(Handler handler, String content, String info_type, byte[] encodedKey, String filename, Context context) {
        try {
            if (handler != null) {
                logWarn("save to file", "post");
                handler.post(new FileWriteThread(context, content, info_type, filename, encodedKey));
            } else {
                logWarn(getActivityName(context), "handler--null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String tag, String msg) {
        if (DataCollectConfig.debug) {
            Log.w(tag, msg);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            boolean hasPermission = hasPermission(context, "android.permission.INTERNET");
            if (hasPermission) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    return true;
                } else {
                    logError("error", "Network error");
                    return false;
                }
            } else {
                logError(" lost  permission", "lost----> android.permission.INTERNET");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static byte[] encode(byte[] src) {
        return encoder.encrypt(src);
    }

    public static byte[] toLineBytes(String in) {
        byte[] bytes = null;
        try {
            bytes = (new StringBuilder(String.valueOf(in))).append(DataCollectConfig.lineSeparator).toString().getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static int getMetaInt(Context context, String info) {
        int value = 0;
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        try {
            value = meta_data.getInt(info, 0);
        } catch (Exception e) {
        }
        return value;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getAgentAppKey(Context context) {
        String appkey = "";
        if (context == null) {
            return appkey;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                String key = "AGENT_APPKEY";
                Object value = applicationInfo.metaData.getString(key);
                if (null != value) {
                    appkey = value.toString();
                } else {
                    logError("Agent", "Could not read APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            logError("Agent", "Could not read UMS_APPKEY meta-data from AndroidManifest.xml.");
            e.printStackTrace();
        }
        return appkey;
    }

    public static void logError(String tag, String msg) {
        if (DataCollectConfig.debug) {
            Log.e(tag, msg);
        }
    }

    public static boolean getMetaBoolean(Context context, boolean last_write_findex, String info) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);

        try {
            last_write_findex = meta_data.getBoolean(info, last_write_findex);
        } catch (Exception e) {
        }
        return last_write_findex;
    }

    public static long getMetaLong(Context context, String info) {
        long last_write_findex = 0;
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        try {
            last_write_findex = meta_data.getLong(info, 0);
        } catch (Exception e) {

        }
        return last_write_findex;
    }

    public static String getManufacturer() {
        String Manufacturer = "";
        try {
            Manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Manufacturer;
    }

    public static String getAgentChannel(Context context) {
        String channel = "";
        if (context == null) {
            return channel;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                String key = "AGENT_CHANNEL";
                Object value = applicationInfo.metaData.getString(key);
                if (null != value) {
                    channel = value.toString();
                } else {
                    logError("Agent", "Could not read CHANNEL meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            logError("Agent", "Could not read CHANNEL meta-data from AndroidManifest.xml.");
            e.printStackTrace();
        }
        return channel;
    }

    public static byte[] buildPacket(String content, String info_type) {
        byte[] result;
        try {
            short length;
            if (info_type.equals("ad")) {
                byte[] message = content.getBytes("UTF8");
                byte[] linebytes = DataCollectConfig.lineSeparator.getBytes("UTF8");
                byte[] encodedBuffer = new byte[message.length + linebytes.length];
                System.arraycopy(message, 0, encodedBuffer, 0, message.length);
                System.arraycopy(linebytes, 0, encodedBuffer, message.length, linebytes.length);
                // 简单异或加密
                char xor = (char) (encodedBuffer.length % 128);
                for (int i = 0; i < encodedBuffer.length; i++) {
                    encodedBuffer[i] ^= xor;
                }
                result = encodedBuffer;
            } else {
                byte[] records_buff = encoder.encrypt((new StringBuilder(String.valueOf(content))).append(DataCollectConfig.lineSeparator).toString().getBytes("UTF8"));
                length = (short) records_buff.length;
                if (length < 0) {
                    result = null;
                } else {
                    ByteBuffer data = ByteBuffer.wrap(new byte[length + 2]);
                    data.putShort(length);
                    data.put(records_buff);
                    result = data.array();
                }
            }

        } catch (UnsupportedEncodingException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static String getModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static String getOsVersion(Context context) {
        String osVerson = null;
        try {
            osVerson = Build.VERSION.RELEASE;
            boolean hasPermission = DeviceInfoUtil.hasPermission(context, "android.permission.READ_PHONE_STATE");
            if (hasPermission) {
                logWarn("android_osVersion", "OsVerson" + osVerson);
            } else {
                logError("android_osVersion", "OsVerson get failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osVerson;
    }

    private static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.checkPermission(permission, context.getPackageName()) == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getProduct() {
        String product = "";
        try {
            product = Build.PRODUCT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    public static String getSimCountry(Context context) {
        String simCountryIso = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simCountryIso = telephonyManager.getSimCountryIso() == null ? Locale.getDefault().getCountry() : telephonyManager.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simCountryIso;
    }

    public static String getSdkVersion() {
        return DataCollectConfig.sdkVersion;
    }

    public static String getSimOperatorName(Context context) {
        String simOperatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simOperatorName = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY ? telephonyManager.getSimOperatorName() == null ? "" : telephonyManager.getSimOperatorName() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simOperatorName;
    }

    public static String timestampString() {
        String _null = "";
        return (_null + System.currentTimeMillis());
    }

    public static boolean isWifiConnected(Context context) {
        try {
            boolean hasPermission = hasPermission(context, "android.permission.ACCESS_WIFI_STATE");
            if (hasPermission) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (int i = 0; i < info.length; i++) {
                            if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                logError("lost permission", "lost--->android.permission.ACCESS_WIFI_STATE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getNetworkType(Context context) {
        if (isWifiConnected(context)) {
            return "wifi";
        } else {
            return "not wifi";
        }
    }

    public static String getAppVersion(Context context) {
        if (context == null)
            return "";

        String version = "";
        try {
            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
            if (version != null && version.length() > 0) {
                return version;
            } else {
                version = "";
            }
        } catch (Exception e) {
            logError("Agent", "Exception" + e.getMessage());
        }
        return version;
    }

    public static String getScreenResolution(Context context) {
        String resolution = "";
        try {
            int width = 0;
            int height = 0;
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
            resolution = width + "x" + height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolution;
    }

    public static String getDeviceUid(Context context) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        String device_uid = meta_data.getString("DEVICE_UID", null);

        if (device_uid == null) {
            String device_id = getDeviceId(context);
            String hard_ware_address = getMacAddress2(context);
            device_uid = HashUtil.hash((new StringBuilder(String.valueOf(device_id))).append(hard_ware_address).toString());
        }
        return device_uid;
    }

    public static long getLastMetaRecordTime(Context context) {
        SharedPreferences meta_data = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        long time = meta_data.getLong("LAST_META_RECORD_TIME", 0);
        if (time == 0) {
            putMetaLong(context, System.currentTimeMillis(), "DAY_DATA_START");
        }
        return time;
    }

    private static String getDeviceId(Context context) {
        String device_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            device_id = tm.getDeviceId() == null ? "" : tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    private static String getMacAddress2(Context context) {
        String hard_ware_address = "";
        try {
            WifiManager WifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = WifiManager.getConnectionInfo();
            hard_ware_address = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hard_ware_address;
    }

    public static String getGoogleAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "meta_info",
                Context.MODE_PRIVATE);
        return prefs.getString("google_account", null);
    }

    private static String getActivityName(Context context) {
        if (context == null) {
            return "";
        }
        String previous = "";
        try {
            int start;
            int end;
            String str;
            str = context.toString();
            start = str.lastIndexOf(".") + 1;
            end = str.indexOf("@");
            previous = str.substring(start, end);
        } catch (Exception e) {
            logError("getActivity name ", "get exception");
        }
        return previous;
    }
    
    public static Set<String> getLaunchablePackages(Context context) {
        List<ResolveInfo> resolveInfo = queryLauncherActivities(context.getPackageManager());
        if (resolveInfo != null) {
            List<String> pkgNames = new ArrayList<String>(resolveInfo.size());
            for (ResolveInfo ri : resolveInfo) {
                pkgNames.add(ri.activityInfo.packageName);
            }
            
            Set<String> pkgSet = new HashSet<String>();
            for (String pkg : pkgNames) {
                pkgSet.add(pkg);
            }
            
            //去掉系统包
            Set<String> systemPkg = DeviceInfoUtil.getSystemPackages(context);
            for (String sysPkg : systemPkg) {
                if (pkgSet.contains(sysPkg)) {
                    pkgSet.remove(sysPkg);
                }
            }
            
            return pkgSet;
        }
        return null;
    }

    public static Set<String> getSystemPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = queryLauncherActivities(pm);
        if (resolveInfo != null) {
            Set<String> pkgNames = new HashSet<String>();
            for (ResolveInfo ri : resolveInfo) {
                if ((ri.activityInfo.applicationInfo.flags & 1) > 0) {
                    pkgNames.add(ri.activityInfo.packageName);
                }
            }
            return pkgNames;
        }
        return null;
    }

}
