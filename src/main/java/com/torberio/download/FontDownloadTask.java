/*
 * Holds the state of one file download and drives it through its stages. start() either reports an
 * already saved file or runs DownloadPrepareTask, which sizes the temp file and splits it into
 * segments. startSegments then launches a SegmentWorker per segment, and updateState folds segment
 * statuses and progress into info and posts to the main-thread handler. Status 5 makes the
 * dispatcher run DownloadFinishTask, which renames the temp file and calls onComplete. The class
 * also carries static helpers for font and category JSON, a device key, MD5 hex, deflate, network
 * type and writable storage.
 */
package com.torberio.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.torberio.fontsdk.AppConfig;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Category;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.d.FontFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务
 */
public final class FontDownloadTask {

  /**
   * 存放下载文件的信息
   */
  LoadInfo info;

  /**
   * 回调列表
   */
  List callbacks;

  /**
   * 线程个数
   */
  int threadCount;

  /**
   * Shared database instance that holds the segment records for each download URL.
   */
  DownloadDatabase database;

  /**
   * Thread priority given to each SegmentWorker: 1 by default, 2 after raisePriority.
   */
  private int priority;

  private DownloadFileStore fileStore;
  /**
   * True once preparation has succeeded. It is volatile because reset() clears it from background
   * tasks while start() reads it.
   */
  volatile boolean finished;

  /**
   * 处理Message的Handler
   */
  Handler handler;

  /**
   * 当前任务的每个下载片段
   */
  List segments;

  /**
   * 是否正在执行下载完成处理
   */
  boolean running;

  /**
   * 完成时的回调
   */
  DownloadListener listener;

  /**
   * 初始化对象
   *
   * 包括 ：数据对文件保存类, 回调列表, 任务handler, 下载概要
   *
   * @param url 下载地址
   * @param fileDirectory 文件保存地址
   */
  FontDownloadTask(String url, String fileDirectory) {
    // The task starts with one segment thread and a handler bound to the main looper, so every
    // callback runs on the UI thread.
    priority = 1;
    finished = false;
    segments = new ArrayList();
    callbacks = new ArrayList();
    running = false;
    info = new LoadInfo(url, fileDirectory);
    threadCount = 1;
    handler = new DownloadDispatchHandler(this, Looper.getMainLooper());
    database = DownloadDatabase.getInstance();
    fileStore = DownloadFileStore.getInstance();
  }

  
  /**
   * Builds a Font from a stored JSON string. If the string is not JSON at all, the result is null.
   * If one of the five fields read without has() is missing, the catch returns the Font filled in
   * so far.
   */
  public static Font parseFont(String im) {
    Font font = null;
    try {
      JSONObject jsonHouse = new JSONObject(im);
      font = new Font();
      font.setFontIdNo(jsonHouse.getString("fontIdNo"));
      font.setFontName(jsonHouse.getString("name"));
      font.setFontSize(jsonHouse.getLong("zipSize"));
      font.setZipUrl(jsonHouse.getString("zipUrl"));
      font.setPreviewUrl(jsonHouse.getString("preview"));

      if (jsonHouse.has("id")) {
        font.setId(jsonHouse.getInt("id"));
      }

      if (jsonHouse.has("packageName")) {
        font.setPackageName(jsonHouse.getString("packageName"));
      }
      if (jsonHouse.has("jumpType")) {
        // jumpType is read as a string and parsed with Integer.parseInt, so a non-numeric value
        // ends parsing at this point.
        font.setJumpType(Integer.parseInt(jsonHouse.getString("jumpType")));
      }

      if (jsonHouse.has("userName")) {
        font.setUserName(jsonHouse.getString("userName"));
      }
      if (jsonHouse.has("country")) {
        font.setCountry(jsonHouse.getString("country"));
      }

      if (jsonHouse.has("hot")) {
        font.setHot(jsonHouse.getBoolean("hot"));
      }

      if (jsonHouse.has("new")) {
        font.setNew(jsonHouse.getBoolean("new"));
      }

      if (jsonHouse.has("dlDate")) {
        font.setDownloadDate(jsonHouse.getLong("dlDate"));
      }
      
      // The download folder depends on the download mode: mode 2 uses fontAPK and any other mode
      // uses fontzip. The file name is the font id number plus the configured extension.
      StringBuffer buffer = new StringBuffer("http://cdn.fontstore.example/");
      if(FontCenter.getDownloadMode()==2){
        buffer.append("fontAPK/");
      }else{
        buffer.append("fontzip/");
      }

      // 设置downlodurl
      font.setDownloadUrl(buffer.toString() + font.getFontIdNo() + "." + FontCenter.getFileExtension());

      if (jsonHouse.has("origPath")) {
        font.setOrigPath(jsonHouse.getString("origPath"));
      }

      if (jsonHouse.has("zhLocalPath")) {
        font.setZhLocalPath(jsonHouse.getString("zhLocalPath"));
      }

      if (jsonHouse.has("enLocalPath")) {
        font.setEnLocalPath(jsonHouse.getString("enLocalPath"));
      }

      if (jsonHouse.has("thumbnailLocalPath")) {
        font.setThumbnailLocalPath(jsonHouse.getString("thumbnailLocalPath"));
      }
      
      if(jsonHouse.has("ft_sdk_support")){
        font.setSdkSupport(jsonHouse.optInt("ft_sdk_support"));
      }
      
      if(jsonHouse.has("aliases")){
        font.setAliases(jsonHouse.getString("aliases"));
      }
      if(jsonHouse.has("preview_text")){
        font.setPreviewText(jsonHouse.getString("preview_text"));
      }
      if(jsonHouse.has("preview_text_ttf")){
        font.setPreviewTextTtf(jsonHouse.getString("preview_text_ttf"));
      }

      // Any zipUrl read from the JSON is replaced here with the same computed URL used for
      // downloadUrl.
      font.setZipUrl(buffer.toString() + font.getFontIdNo() + "." + FontCenter.getFileExtension());
      // hasPackage is true only for a packageName that is not blank after trimming.
      if (font.getPackageName() != null && !"".equals(font.getPackageName().trim())) {
        font.setHasPackage(true);
      } else {
        font.setHasPackage(false);
      }

      // The font type comes from the id number. The next line replaces any thumbnail path from the
      // JSON with PREVIEW_PATH plus the MD5 of the preview URL plus .dat.
      font.setFontType(Font.lookupFontType(font.getFontIdNo()));
      // 缩略图的本地路径
      font.setThumbnailLocalPath(new StringBuffer(AppConfig.PREVIEW_PATH).append(FontDownloadTask.md5(font.getPreviewUrl())).append(".dat").toString());
      // Every Font from this parser is flagged as downloaded without checking the disk, unlike
      // parseFontJson.
      font.setDownloaded(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return font;
  }
  
  /**
   * Builds a Font from one server list entry, whose key names differ from the stored format read
   * by parseFont. Only fontIdNo and fontName are required, and a JSONException yields null, which
   * parseFontList skips.
   */
  private static Font parseFontJson(JSONObject jsonObject) {
    Font font = null;
    try {

      font = new Font();
      if (jsonObject.has("fontId")) {
        font.setId(jsonObject.getInt("fontId"));
      }
      font.setFontIdNo(jsonObject.getString("fontIdNo"));
      font.setFontName(jsonObject.getString("fontName"));
      if (jsonObject.has("fontSize")) {
        font.setFontSize(jsonObject.getLong("fontSize"));
      }

      if (jsonObject.has("fontUser")) {
        font.setUserName(jsonObject.getString("fontUser"));
      }
      
      StringBuffer buffer = new StringBuffer("http://cdn.fontstore.example/");
      if(FontCenter.getDownloadMode()==2){
        buffer.append("fontAPK/");
      }else{
        buffer.append("fontzip/");
      }
      font.setZipUrl(buffer.toString() + font.getFontIdNo() + "." + FontCenter.getFileExtension());

      if (jsonObject.has("country")) {
        font.setCountry(jsonObject.getString("country"));
      }

      if (jsonObject.has("fontPreviewUrl")) {
        font.setPreviewUrl(jsonObject.getString("fontPreviewUrl"));
      }

      if (jsonObject.has("isHotFont")) {
        font.setHot(jsonObject.getBoolean("isHotFont"));
      }

      if (jsonObject.has("isNewFont")) {
        font.setNew(jsonObject.getBoolean("isNewFont"));
      }

      if (jsonObject.has("packageName")) {
        font.setPackageName(jsonObject.getString("packageName"));
      }

      if (jsonObject.has("jumpType")) {
        font.setJumpType(Integer.parseInt(jsonObject.getString("jumpType")));
      }

      font.setDownloadUrl(buffer.toString() + font.getFontIdNo() + "." + FontCenter.getFileExtension());

      font.setFontType(Font.lookupFontType(font.getFontIdNo()));
      if (jsonObject.has("fontVersion")) {
        font.setFontVersion(jsonObject.getString("fontVersion"));
      }
      if (jsonObject.has("showImg")) {
        font.setShowImg(jsonObject.getString("showImg"));
      }
      if (jsonObject.has("fontDownloadCount")) {
        font.setDownloadCount(jsonObject.getInt("fontDownloadCount"));
      }
      jsonObject.has("fontTag");
      if (jsonObject.has("ownImg")) {
        font.setOwnImg(jsonObject.getString("ownImg"));
      }
      
      if(jsonObject.has("ft_sdk_support")){
        font.setSdkSupport(jsonObject.optInt("ft_sdk_support"));
      }
      
      if(jsonObject.has("aliases")){
        font.setAliases(jsonObject.getString("aliases"));
      }
      if(jsonObject.has("preview_text")){
        font.setPreviewText(jsonObject.getString("preview_text"));
      }
      if(jsonObject.has("preview_text_ttf")){
        font.setPreviewTextTtf(jsonObject.getString("preview_text_ttf"));
      }

      // 缩略图的本地路径
      if (font.getPreviewUrl() != null) {
        font.setThumbnailLocalPath(new StringBuffer(AppConfig.PREVIEW_PATH).append(FontDownloadTask.md5(font.getPreviewUrl())).append(".dat").toString());
      }

      String NDST = font.getPackageName() == null ? "" : FontDownloadTask.md5(font.getPackageName()).trim();
      // 查找本地已有的字体文件
      StringBuffer fpathSb = new StringBuffer(AppConfig.fontDir).append(font.getFileName()).append("-zh.ttf");
      // A font counts as downloaded only if its -zh.ttf file exists in fontDir. The -en.ttf path
      // is recorded only when that file also exists.
      File getf = new File(fpathSb.toString());
      if (getf.exists()) {
        font.setDownloaded(true);
        font.setZhLocalPath(fpathSb.toString());
        fpathSb = new StringBuffer(AppConfig.fontDir).append(font.getFileName()).append("-en.ttf");
        File getf1 = new File(fpathSb.toString());
        if (getf1.exists()) {
          font.setEnLocalPath(fpathSb.toString());
        }
      } else {
        font.setDownloaded(false);
      }

    } catch (JSONException e) {
      e.printStackTrace();
      font = null;
    }
    return font;
  }

  /**
   * 获取唯一的key
   *
   * @param c 上下文
   * @return MD5后的key
   */
  public static String getDeviceKey(Context c) {
    File uniqKeyFile = new File(AppConfig.fontDir);
    String deviceMac = getMacAddress3(c);
    String deviceImei = getImei(c);
    // 读取不到IMEI或MAC时，使用随机数字并保存到文件
    String key = deviceImei + deviceMac;
    // When either identifier is empty, the key comes from a file in fontDir. If the file exists,
    // the key is read back from it. If not, the file is created and filled with 15 random digits
    // followed by six colon-separated two-digit groups, such as 12:34:56:78:90:12, so later calls
    // read back the same key.
    if ("".equals(deviceImei) || "".equals(deviceMac)) {
      boolean createSucess = false;
      String macAddr = "";
      String imei = "";
      if (!uniqKeyFile.exists()) {
        uniqKeyFile.mkdirs();
      }

      File keyfile = new File(uniqKeyFile, AppConfig.KEY_FILE_NAME);
      if (!keyfile.exists()) {
        try {
          keyfile.createNewFile();
          createSucess = true;
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        key = FontFileUtils.readFileToString(AppConfig.fontDir + "/"
            + AppConfig.KEY_FILE_NAME);
      }

      // If the key file could not be created, key stays the concatenation of the two identifiers.
      if (createSucess) { // 存储文件刚创建
        Random rm = new Random();
        for (int i = 0; i < 15; i++) {
          int j = rm.nextInt(10);
          imei += j;
        }

        for (int i = 0; i < 6; i++) {
          int j = rm.nextInt(10);
          macAddr += j;
          j = rm.nextInt(10);
          macAddr += j;
          if (i != 5) {
            macAddr += ":";
          }
        }

        key = imei + macAddr;
        try {
          FontFileUtils.writeStringToFile(keyfile, key);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // The caller receives the MD5 hex of the chosen key, not the identifiers themselves.
    return FontDownloadTask.md5(key);

  }

  /**
   * Unconditionally close a <code>Closeable</code>.
   * <p>
   * Equivalent to {@link Closeable#close()}, except any IOException will be
   * ignored.
   * <p>
   *
   * @param closeable
   *        the object to close, may be null or already closed
   */
  public static void closeQuietly(Closeable closeable) {
    // Only an IOException is swallowed, and a null argument is simply ignored.
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (final IOException ioe) {
      // ignore
    } finally {
      closeable = null;
    }
  }

  public static byte[] longToBytes(long x) {
    byte[] buffer = new byte[8];

    // Writes the least significant byte first. For example, 0x0102 becomes 02 01 00 00 00 00 00
    // 00. The arithmetic shift does not change the result because exactly eight bytes are taken.
    for (int i = 0; i < 8; i++) {
      buffer[i] = (Long.valueOf(x & 0xFF)).byteValue();
      x >>= 8;
    }
    return buffer;
  }

  /**
   * 对数据进行压缩
   *
   * @param data 输入数据
   * @return 压缩后的数据
   */
  public static byte[] deflate(byte[] data) {
    byte[] retVal = null;
    ByteArrayOutputStream baos = null;
    DeflaterOutputStream dos = null;

    try {
      baos = new ByteArrayOutputStream();
      dos = new DeflaterOutputStream(baos);
      dos.write(data);
      // Closing the deflater stream before toByteArray is what writes the final compressed block.
      // Without it the output would be incomplete. On an IOException the method returns null.
      dos.close();
      retVal = baos.toByteArray();
      baos.close();

    } catch (IOException e) {
      e.printStackTrace();
    }
    return retVal;
  }

  /**
   * 获取当前使用的网络类型
   *
   * @param context 上下文
   * @return -1 无网络, 1 wifi,2 cmnet, 3.cmwap, 4.ctwap
   */
  public static int getNetworkType(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo can throw, for example without the network-state permission, and that
    // case is treated like having no network.
    NetworkInfo info = null;
    try {
      info = connMgr.getActiveNetworkInfo();
    } catch (Exception e) {}

    if (info == null || !info.isAvailable()) {
      // Each result is also stored in AppConfig.networkType for other code to read.
      AppConfig.networkType = -1;
      return AppConfig.networkType;
    } else {
      if (info.getTypeName().equals("WIFI")) {
        // 使用wifi
        AppConfig.networkType = 1;
      } else {
        // 使用的是APN,判断网络的类型
        String apn = info.getExtraInfo();
        // With no APN name, a proxy host decides the result. On API 13 (HONEYCOMB_MR2) and above
        // it comes from the http.proxyHost system property, and below that from Proxy.getHost. A
        // null host gives 2 and any other host gives 3.
        if (apn == null || apn.trim().length() == 0) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            apn = System.getProperties().getProperty("http.proxyHost");
          } else {
            apn = Proxy.getHost(context);
          }

          if (apn == null) {
            // 使用net非代理模式
            AppConfig.networkType = 2;
          } else {
            // 非常规网络类型,但由于使用了代理,可以访问网
            AppConfig.networkType = 3;
          }
        } else {
          // Known APN names map directly, compared case-sensitively. The cmnet, 3gnet, uninet,
          // ctnet and CTC forms give 2. cmwap, 3gwap and uniwap give 3. The ctwap forms and #777
          // give 4.
          if (apn.equals("cmnet") || apn.equals("3gnet")||
              apn.equals("uninet") ||  apn.equals("ctnet")  ||
              apn.equals("ctnet:CDMA") || apn.equals("CTC")) {
            // cnnet网络
            AppConfig.networkType = 2;
          } else if (apn.equals("cmwap") || apn.equals("3gwap") ||
              apn.equals("uniwap")) {
          // 移动或联通的wap网络
          AppConfig.networkType = 3;
        } else if ("ctwap:CDMA".equals(apn) || apn.equals("ctwap") ||
            apn.equals("#777")) {
        // 电信的wap网络
        AppConfig.networkType = 4;
      } else {
        // An unrecognised APN name falls back to the same proxy-host check used for an empty one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
          apn = System.getProperties().getProperty("http.proxyHost");
        } else {
          apn = Proxy.getHost(context);
        }

        if (apn == null) {
          AppConfig.networkType = 2;
        } else {
          AppConfig.networkType = 3;
        }
      }
    }
  }
  }

  return AppConfig.networkType;
  }
  
  /**
   * Requires id, name and fontNum, and any JSON error drops the whole category as null. The
   * fontlist value is taken as a string and parsed again by parseFontList, which skips bad entries
   * instead.
   */
  private static Category parseCategory(JSONObject categoryJson) {
    Category category = null;
    try {
      category = new Category();
      category.setId(categoryJson.getString("id"));
      category.setName(categoryJson.getString("name"));
      category.setCount(categoryJson.getInt("fontNum"));
      if (categoryJson.has("previewUrl")) {
        category.setCover(categoryJson.getString("previewUrl"));
      }
      if (categoryJson.has("fontlist")) {
        category.setFonts(parseFontList(categoryJson.getString("fontlist")));
      }

    } catch (JSONException e) {
      e.printStackTrace();
      category = null;
    }

    return category;
  }

  /**
   * Parser json to font list;
   *
   * @param im json string
   * @return Font List;
   */
  public static ArrayList parseFontList(String im) {
    ArrayList fontList = new ArrayList();
    try {
      JSONArray jsonArr = new JSONArray(im);
      for (int i = 0; i < jsonArr.length(); i++) {
        JSONObject jsonObject = jsonArr.getJSONObject(i);
        Font font = null;
        font = new Font();
        // parseFontJson returns null for entries missing fontIdNo or fontName, and those entries
        // are left out of the list.
        font = parseFontJson(jsonObject);
        if (font == null) {
          continue;
        }
        if (font.getPackageName() != null && !"".equals(font.getPackageName().trim())) {
          font.setHasPackage(true);
        } else {
          font.setHasPackage(false);
        }
        fontList.add(font);
      }
    } catch (JSONException e) {
      // A malformed array still returns the fonts collected before the error.
      e.printStackTrace();
    }
    return fontList;
  }

  /**
   * 向UI线程的Handler添加回调信息
   *
   * @param callback 回调
   */
  private void sendCallback(DownloadCallback callback) {
    // With a callback, message 100 reaches only that callback, for example so a newly added one
    // learns the current state. Without one, message 0 goes to every registered callback. In both
    // cases the dispatcher reads info's status at delivery time.
    if (callback != null) {
      Message callbackMsg = Message.obtain();
      callbackMsg.what = 100;
      callbackMsg.obj = callback;
      handler.sendMessage(callbackMsg);
    } else {
      handler.sendEmptyMessage(0);
    }
  }

  /**
   * Any failure, such as a missing permission or no telephony service, yields an empty string,
   * which getDeviceKey treats as unavailable.
   */
  private static String getImei(Context context) {
    String ret;
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      ret = telephonyManager.getDeviceId() == null ? "" : telephonyManager
          .getDeviceId();
    } catch (Exception e) {
      e.printStackTrace();
      ret = "";
    }
    return ret;

  }

  /**
   * Parser json to category list;
   *
   * @param im json string
   * @return Category List;
   */
  public static List parseCategoryList(String im) {
    // Categories that fail parseCategory are left out, and a malformed outer array returns those
    // parsed before the error.
    List categoryList = new ArrayList();
    try {
      JSONArray jsonArr = new JSONArray(im);
      for (int i = 0; i < jsonArr.length(); i++) {
        JSONObject jsonObject = jsonArr.getJSONObject(i);
        Category category = parseCategory(jsonObject);
        if (category != null) {
          categoryList.add(category);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return categoryList;
  }

  private static String getMacAddress3(Context context) {
    String macAddress;
    try {
      WifiManager wifiMan = (WifiManager) context
          .getSystemService(Context.WIFI_SERVICE);
      // The value from WifiManager is passed through as is; only an exception produces the empty
      // string that getDeviceKey checks for.
      macAddress = wifiMan.getConnectionInfo().getMacAddress();
    } catch (Exception e) {
      e.printStackTrace();
      macAddress = "";
    }

    return macAddress;

  }

  /**
   * md5加密
   *
   * @param str 需加密的串
   * @return 加密后的字符串
   */
  public static String md5(String str) {
    MessageDigest digest = null;
    StringBuilder md5Str = new StringBuilder();
    try {
      digest = MessageDigest.getInstance("MD5");
      digest.update(str.getBytes());
      byte[] bytes = digest.digest();

      // Each digest byte is widened to the range 0-255 and written as two lowercase hex digits,
      // giving 32 characters. For example, -1 becomes ff and 10 becomes 0a. getBytes uses the
      // platform default charset, and the result is empty if MD5 is unavailable.
      for (byte b : bytes) {
        int val = b;

        if (val < 0) {
          val += 256;
        }

        if (val < 16) {
          md5Str.append("0");
        }
        md5Str.append(Integer.toHexString(val));
      }

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return md5Str.toString();
  }

  public static boolean isSdCardWritable() {
    // Returns true only when external storage is mounted and its root directory is writable by
    // this process.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
        && Environment.getExternalStorageDirectory().canWrite()) {
      return true;
    } else {
      return false;
    }
  }

  public static String getSdCardPath() {
    String sdCardPath = Environment.getExternalStorageDirectory()
        .getAbsolutePath();
       // /dev/block/vold/179:1 /mnt/media_rw/sdcard1 vfat rw,dirsync,nosuid,nodev,noexec,relatime,uid=1023,gid=1023,fmask=0000,dmask=0000,allow_utime=0020,codepage=cp437,iocharset=iso8859-1,shortname=mixed,utf8,errors=remount-ro 0 0
    if (sdCardPath == null || "".equals(sdCardPath) || !(new File(sdCardPath)).canWrite()) {
      // When the primary external path is missing or not writable, the output of the mount command
      // is read instead. That output is appended to sdCardPath, so the original path text comes
      // before it.
      try {
          Process process = null;
          ProcessBuilder pBuilder = new ProcessBuilder();
          pBuilder.command("mount");
          pBuilder.redirectErrorStream(true);
          process = pBuilder.start();
          process.waitFor();

          InputStream is = process.getInputStream();
          byte[] data = new byte[1024];
          int read = 0;
          while (-1 != (read = is.read(data))) {
              sdCardPath += new String(data);
          }
          is.close();
          process.destroy();
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Each line is one mount entry. Lines for vfat or sdcardfs filesystems are candidates, and
        // their second whitespace-separated field, the mount point, is returned if it is writable.
        String[] pStrings = sdCardPath.split("\n");
        for (int i = 0; i < pStrings.length; i++) {
          if (((-1 != pStrings[i].indexOf(" vfat ")) || (-1 != pStrings[i].indexOf(" sdcardfs ")))) {//formater hua sd ka de geshi
              String[] strArray = pStrings[i].split("\\s");
              if (strArray.length > 1 && !"".equals(strArray[1]) && (new File(strArray[1])).canWrite()) {
                  return strArray[1];
              }
          }
        }

        // An empty result means no writable location was found.
        sdCardPath = "";
    }
    return sdCardPath;
  }

  /**
   * 准备下载文件
   *
   * @return true 文件准备成功 false 文件准备失败
   */
  final boolean prepareFile() {
    // Reads the content length for the URL, then creates the temp file and its directories. The
    // file is presized so segment workers can write at their own offsets. Any exception returns
    // false.
    boolean prepared = false;
    try {
      Object obj = new URL(info.getUrl());
      HttpURLConnection conn = (HttpURLConnection) ((URL) obj)
          .openConnection();
      conn.setConnectTimeout(5000);
      conn.setRequestMethod("GET");
      // Asking for the identity encoding requests an uncompressed body, so the reported length
      // matches the bytes that will be written.
      conn.setRequestProperty("Accept-Encoding", "identity");
      // getContentLength opens the connection implicitly and gives -1 when the length is unknown,
      // so the size is stored as -1.
      info.setFileSize(conn.getContentLength());
      File tempFile = new File(info.getTempPath());
      File tempDir = new File(tempFile.getParent());
      if (!tempDir.exists() || !tempDir.isDirectory()) {
        tempDir.mkdirs();
      }

      File dir = tempFile.getParentFile();
      if (!dir.exists()) {
        dir.mkdirs();
      }

      if (!tempFile.exists()) {
        tempFile.createNewFile();
      }

      // With a known length, the file is extended to the full size in rwd mode so each worker can
      // seek into its own range. With an unknown length the file stays empty.
      if (info.getFileSize() > 0) {
        RandomAccessFile file = new RandomAccessFile(tempFile, "rwd");
        file.setLength(info.getFileSize());
        file.close();
      }
      conn.disconnect();
      prepared = true;

    } catch (Exception e) {
      e.printStackTrace();
      prepared = false;
    }
    return prepared;
  }

  /**
   * 重新初始化当前下载任务，包括清空临时文件，数据库数据
   */
  final synchronized void reset() {
    // Clears the in-memory segments, the store entry, the database segments for the URL and the
    // temp file. It then clears finished, so the next start() prepares from scratch. It shares the
    // task lock with startSegments and updateState.
    segments.clear();
    fileStore.remove(info);
    database.deleteSegments(info.getUrl());
    String temp = info.getTempPath();
    try {
      File tempFile = new File(temp);
      if (tempFile.exists()) {
        tempFile.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    finished = false;
  }

  /**
   * 开启各个下载片段进行下载，并且设置当前任务状态为下载
   */
  synchronized void startSegments() {
    try {
      Iterator iterator = segments.iterator();
      do {
        if (!iterator.hasNext()) {
          break;
        }
        DownloadSegment segment = (DownloadSegment) iterator.next();
        // Segments at status 0 are moved to 1 and saved before starting.
        if (segment.getStatus() == 0) {
          segment.setStatus(1);
          database.updateSegment(segment);
        }
        // info becomes status 2 only inside the loop, so an empty segment list leaves the task
        // status unchanged.
        info.setStatus(2);

        // Only segments not already at status 2 get a new SegmentWorker, so calling this again
        // does not start a second worker for a segment still marked 2. Exceptions are swallowed,
        // and workers already started keep running.
        if (segment.getStatus() != 2) {
          segment.setStatus(2);
          SegmentWorker thread = new SegmentWorker(this, segment);
          thread.setPriority(priority);
          thread.start();
        }
      } while (true);
      updateState();
    } catch (Exception e) {
    }
  }

  /**
   * 更新当前任务的状态
   */
  synchronized void updateState() {
    int complete = 0;
    // 如果任务已经完成，回调完成函数
    if (info.getStatus() == 5) {
      // Status 5 is reported through message 0, which makes the dispatcher start
      // DownloadFinishTask.
      sendCallback(null);
      return;
    }

    // Task statuses 3 and 4 are left as they are. Otherwise the status comes from the first
    // segment at 6, 4 or 2, or from the last segment if none is. For example, segments at 5, 2, 5
    // give 2, and segments all at 5 give 5.
    if (segments.size() > 0 && info.getStatus() != 3
        && info.getStatus() != 4) {

      int status = ((DownloadSegment) segments.get(0)).getStatus();
      Iterator iterator = segments.iterator();
      do {
        if (!iterator.hasNext()) {
          break;
        }
        DownloadSegment segment = (DownloadSegment) iterator.next();
        status = segment.getStatus();
        if (segment.getStatus() == 6 || segment.getStatus() == 4
            || segment.getStatus() == 2) {
          break;
        }
      } while (true);

      info.setStatus(status);
      // A resulting status of 4 or more is posted at once and skips the progress count below.
      if (info.getStatus() >= 4) {
        // 下载结束, 发送完成消息到ui线程
        handler.sendEmptyMessage(0);
        return;

      }

      // 计算当前下载完成的片段总数
      for (Iterator iterator1 = segments.iterator(); iterator1.hasNext();) {
        DownloadSegment segment = (DownloadSegment) iterator1.next();
        complete += segment.getComplete();
      }
      info.setComplete(complete);

      // Progress messages are throttled: one is posted only when completed bytes exceed the last
      // reported amount by more than 102400. For example, 150000 completed with 0 reported posts a
      // message and sets downloaded to 150000. The next message then waits until more than 252400
      // bytes are complete.
      if (info.getComplete() - info.getDownloaded() > 102400) {
        info.setDownloaded(info.getComplete());
        handler.sendEmptyMessage(0);

      }
    }
  }

  /**
   * 获取当前下载任务的线程优先级
   *
   * @return 返回优先级
   */
  public final int getPriority() {
    return priority;
  }

  /**
   * 添加回调事件,并执行回调
   *
   * @param callback 回调
   */
  public final void addCallback(DownloadCallback callback) {
    // A callback already in the list by equals is ignored. A new one is sent message 100 at once,
    // so it is told the current status.
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
      sendCallback(callback);
    }
  }

  /**
   * 设置下载完成后的监听
   *
   * @param listener 结束监听
   */
  public final void setListener(DownloadListener listener) {
    this.listener = listener;
  }

  /**
   * 提高当前下载任务的线程优先级
   */
  public final void raisePriority() {
    // Only SegmentWorkers started after this call get the higher priority.
    priority = 2;
  }

  /**
   * 获取当前任务的回调
   *
   * @return 回调
   */
  public final List getCallbacks() {
    // The live list is returned, so changes made to it affect later dispatching.
    return callbacks;
  }

  /**
   * 获取下载任务的信息
   *
   * @return 返回下载文件信息
   */
  public final LoadInfo getInfo() {
    return info;
  }

  /**
   * 开始当前下载任务，如果当前未在运行，初始化并开启下载任务
   */
  synchronized void start() {
    // running is set while DownloadFinishTask is pending, so start() does nothing during that
    // time.
    if (running) {
      return;
    }

    if (!(new File(info.getSavePath())).exists()) {
      // Preparation runs until it has succeeded once. After that, finished makes a later start()
      // restart the segments directly.
      if (!finished) {
          (new DownloadPrepareTask(this)).execute(new Void[0]);
      } else {
        startSegments();
      }

    } else {
      File f = new File(info.getSavePath());
      // An existing saved file short-circuits the download: status 5 with size and completion
      // equal to its length. For example, a 20000-byte file reports 20000 of 20000. The message
      // makes the dispatcher run DownloadFinishTask, which keeps the existing file.
      info.setStatus(5);
      info.setFileSize((int) (f.length()));
      info.setComplete(info.getFileSize());
      sendCallback(null);
    }

  }



}
