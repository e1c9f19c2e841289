package com.bralerix.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bralerix.account.HttpUtils;
import com.bralerix.download.log.DebugLog;
import com.bralerix.http.DownloadListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file for sharing on a worker thread and reports to the handler: message 3 with "key_progress"
 * (percent) while it runs, then message 4 with "key_package_name", "key_cache_file_path" and "key_type"
 * (1 image, 2 video). Message 4 also follows a failed download, whose file is then missing.
 */
public final class FileDownloader {
    public static final int MSG_PROGRESS = 3;
    public static final int MSG_DONE = 4;

    private static FileDownloader instance;

    /**
     * One worker thread: downloads run one at a time, in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FileDownloader() {
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /** group and position name the grid cell the file belongs to. */
    public void download(final Handler handler, Context context, final String url, final String savePath,
            final String packageName, final int type, final int group, final int position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpUtils.download(savePath, url, new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        // sendMessage queues the message for the handler's thread, whichever
                        // thread the listener is called on.
                        Message message = handler.obtainMessage(MSG_PROGRESS);
                        message.getData().putInt("key_progress", progress);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onComplete() {
                        done();
                    }

                    @Override
                    public void onError(Exception e) {
                        // group and position are only used in this log line.
                        DebugLog.error("download failed: " + url + " (" + group + "/" + position + ") " + e);
                        // A failure also ends with MSG_DONE so the receiver leaves the progress
                        // state; the receiver tells failure from success by whether the file at
                        // savePath exists.
                        done();
                    }

                    // Shared by success and failure, so both send the same three keys.
                    private void done() {
                        Message message = handler.obtainMessage(MSG_DONE);
                        Bundle data = message.getData();
                        data.putString("key_package_name", packageName);
                        data.putString("key_cache_file_path", savePath);
                        data.putInt("key_type", type);
                        handler.sendMessage(message);
                    }
                });
            }
        });
    }
}
