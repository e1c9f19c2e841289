package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.util.DeviceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Appends one serialized event to a per-type cache file under the app's files directory, writing a
 * header first when the file is new, and counts each stored event in FileStats.
 */
public final class FileSaveThread extends Thread {
  public Context context;
  public byte[] data;
  public String fileName;
  public String type;

  public FileSaveThread(Context context, String fileName, byte[] data, String type)
  {
    this.context = context;
    this.fileName = fileName;
    this.data = data;
    this.type = type;
  }
  @Override
  public final void run() {
    super.run();

    ByteArrayOutputStream outputStream = null;
    BufferedOutputStream opt = null;

    try {
      // The directory is files dir + "/." + package name + the device tag + type, so each event
      // type gets its own folder.
      String dirPath = this.context.getFilesDir().getAbsolutePath() + "/." + this.context.getPackageName() + DeviceUtil.getDirTag(this.context) + this.type;

      File dir = new File(dirPath);
      if (!dir.exists()) {
        // mkdir creates only the last level, so the parent path must already exist.
        dir.mkdir();
      }

      outputStream = new ByteArrayOutputStream();
      String filePath = dirPath + "/." + this.fileName;

      File file = new File(filePath);
      // An existing file already holds a header, so only the event bytes are appended.
      if (file.exists()) {
        AdCacheStore.checkSendLimit(file.length());
        outputStream.write(this.data);
        opt = new BufferedOutputStream(new FileOutputStream(file, true));
        opt.write(outputStream.toByteArray());
        opt.flush();
        FileStats.addCount(this.type, 1);
        return;
      }

      // a new file starts with a header
      file.createNewFile();
      // If the header cannot be written, the new file stays empty and nothing is counted.
      if (!AdCacheStore.writeContextHeader(outputStream, this.context))
        return;

      AdCacheStore.checkSendLimit(file.length());
      outputStream.write(this.data);
      opt = new BufferedOutputStream(new FileOutputStream(file, true));
      opt.write(outputStream.toByteArray());
      opt.flush();

      FileStats.addCount(this.type, 1);
    }
    catch (Exception exception) {
      // Any failure is reported through AdTracker and the event is dropped, not retried.
      AdTracker.reportError(this.context, AdCacheStore.stackTraceOf(exception));
      exception.printStackTrace();
    } finally {
      try {
        if (outputStream != null) {
          outputStream.close();
        }
        if (opt != null)
          opt.close();
      }
      catch (Exception exception) {
        exception.printStackTrace();
      }
    }
  }
}
