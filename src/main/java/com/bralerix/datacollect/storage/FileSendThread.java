package com.bralerix.datacollect.storage;

import android.content.Context;

import com.bralerix.datacollect.config.DataCollectConfig;
import com.bralerix.datacollect.config.DeviceInfoUtil;
import com.zendanex.adsdk.util.HttpPoster;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Sends each file of one type to the collector and deletes it once the collector answers 200. Files
 * older than the retention time are dropped unsent.
 */
public final class FileSendThread implements Runnable {
    private final Context context;
    private final String infoType;

    public FileSendThread(Context context, String infoType) {
        this.context = context;
        this.infoType = infoType;
    }

    @Override
    public void run() {
        File[] files = FileWriteThread.typeDir(context, infoType).listFiles();
        if (files == null || !DeviceInfoUtil.isNetworkAvailable(context)) {
            return;
        }
        String query = typeQuery() + "&" + DataCollectConfig.appKeyName + "=" + DeviceInfoUtil.getAgentAppKey(context);
        for (File file : files) {
            if (System.currentTimeMillis() - file.lastModified() > DataCollectConfig.dataRetentionMillis) {
                file.delete();
                continue;
            }
            byte[] data = read(file);
            if (data != null && HttpPoster.post(DataCollectConfig.dataCollectUrl,
                    DeviceInfoUtil.getDeviceUid(context), query, data) == 200) {
                file.delete();
                DeviceInfoUtil.putPostTime(context, infoType, System.currentTimeMillis());
            }
        }
    }

    private String typeQuery() {
        if (infoType.equals("ad")) {
            return DataCollectConfig.typeAd;
        } else if (infoType.equals("operate")) {
            return DataCollectConfig.typeOperate;
        } else if (infoType.equals("meta")) {
            return DataCollectConfig.typeMeta;
        } else if (infoType.equals("word")) {
            return DataCollectConfig.typeWord;
        }
        return DataCollectConfig.typeError;
    }

    private static byte[] read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int n;
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) > 0) {
                offset += n;
            }
            return offset == data.length ? data : null;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
