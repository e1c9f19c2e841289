package com.bralerix.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while DownloadManager has downloads: "start_flag" 1 means downloads are running, 2 means
 * none are left. Restarted by the system without an intent, it resumes the stored downloads.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            DownloadManager.getInstance().restoreTasks();
        } else if (intent.getIntExtra("start_flag", 0) == 2) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
