package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.util.DeviceUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class DataFileFinder {
  /**
   * Returns the files inside the data directories whose names contain the type and the device id.
   */
  public static Set<File> getDataFiles(Context context, String type) {
    File[] files = context.getFilesDir().listFiles();
    if (files == null) {
      return null;
    }
    int length = files.length;
    Set<File> fileSet = new HashSet<File>();
    for (int i = 0; i < length; ++i) {
      String path = files[i].getName();
      if (files[i].isDirectory() && path.contains(type)) {
        if (path.contains(DeviceUtil.getDeviceId(context))) {
          File[] subfiles = files[i].listFiles();
          if (subfiles != null) {
            for (int j = 0; j < subfiles.length; j++) {
              fileSet.add(subfiles[j]);
            }
          }
        }
      }
    }
    return fileSet;
  }
}
