package com.torberio.download.core.task;

import android.content.Context;

import com.torberio.download.DownloadManager;
import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.bean.Font;

/**
 * Makes the download task of a font: registered with the DownloadManager, with a
 * DownloadCallbackTask as its last callback.
 */
public final class DownloaderFactory {
    private static DownloaderFactory instance;

    public static synchronized DownloaderFactory getInstance() {
        if (instance == null) {
            instance = new DownloaderFactory();
        }
        return instance;
    }

    public final FontDownloadTask create(Context context, Font font, String savePath) {
        FontDownloadTask task = DownloadManager.getInstance().obtain(font.getDownloadUrl(), savePath);
        // Each call adds one more DownloadCallbackTask to the task that obtain returns.
        task.addCallback(new DownloadCallbackTask(context, font));
        return task;
    }
}
