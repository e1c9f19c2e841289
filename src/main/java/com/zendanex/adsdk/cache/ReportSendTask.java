package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.config.AdConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Set;

/**
 * class for report send task.
 */
public final class ReportSendTask extends Thread {

  public Context context;
  public String type;

  /**
   * Constructor.
   *
   * @param context
   *            context to set
   * @param type
   *            type to set
   */
  public ReportSendTask(Context context, String type) {
    this.context = context;
    this.type = type;
  }

  @Override
  public void run() {
    super.run();
    BufferedInputStream dataInputStream = null;
    try {
      Set<File> fileSet = DataFileFinder.getDataFiles(context, type);
      boolean hasUpLoad = false;
      byte[] data;
      for (File file : fileSet) {
        if (file.exists()) {
          new StringBuilder("data file path = ").append(file.getAbsolutePath())
              .append(" type = ")
              .append(type);
          String fName = file.getName();
          int index = fName.lastIndexOf("_");
          long timestamp = Long.valueOf(fName.substring(index + 1));
          if (Math.abs(System.currentTimeMillis() - timestamp) > AdConstants.maxCacheAgeMs) {
            // file timestamp too old
            file.delete();
            continue;
          }

          if (!AdCacheStore.isTypeEnabled(context, type)) {
            // type upload not enabled
            continue;
          }
          dataInputStream = new BufferedInputStream(new FileInputStream(file));
          data = new byte[(int) file.length()];
          int length = data.length;
          int offset = 0;
          boolean readOk = true;
          int nread;
          do {
            nread = dataInputStream.read(data, offset, length);
            if (nread == -1) {
              readOk = false;
              break;
            }
            offset += nread;
            length -= nread;
          } while (length != 0 || offset != data.length);
          dataInputStream.close();
          dataInputStream = null;

          if (!readOk) {
            continue;
          }
          if (DataUploader.uploadData(context, data, type)) {
            // the file is only removed after a successful upload
            if (!file.delete()) {
              StringBuilder temp = new StringBuilder(String.valueOf(file.getParent()));
              temp.append(File.separator).append(System.currentTimeMillis());
              File file2 = new File(temp.toString());
              boolean mIsSuccess = file.renameTo(file2);
              if (mIsSuccess) {
                file2.delete();
              }
              hasUpLoad = true;
            } else {
              hasUpLoad = true;
            }
          } else {
            hasUpLoad = false;
          }
        }
      }
      if (hasUpLoad) {
        AdCacheStore.resetSendCount();
      }
      if (DataFileFinder.getDataFiles(context, type).isEmpty()) {
        // no data files left for this type
        FileStats.resetWeight(type);
      }
    } catch (Exception e) {
      e.printStackTrace();
      AdTracker.reportError(context, AdCacheStore.stackTraceOf(e));
    } finally {
      if (dataInputStream != null) {
        try {
          dataInputStream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
