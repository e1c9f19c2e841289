/*
 * Feeds task events back into DownloadManager so finished, cancelled or failed tasks leave its
 * lists and free a slot for the waiting queue; init, prepare and downloading are also logged.
 */
package com.bralerix.download;

import com.bralerix.download.log.DebugLog;

final class ManagerListener implements DownloadListener {
    final DownloadManager manager;

    ManagerListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInit(DownloadTask info) {
        DebugLog.log(info);
    }

    @Override
    public void onDownloading(DownloadTask2 downloader, DownloadTask info) {
        // Status 3 already frees the concurrency slot: the task leaves activeDownloaders but stays
        // registered, and the next waiting task may start.
        if (this.manager.activeDownloaders.contains(downloader)) {
            this.manager.activeDownloaders.remove(downloader);
        }

        this.manager.startNext();
        DebugLog.log(info);
    }

    @Override
    public void onError(DownloadTask2 downloader, DownloadTask info, int errorType) {
        for (int i = 0; i < this.manager.listeners.size(); ++i) {
            Object listener = this.manager.listeners.get(i);

        }

        // Removal comes before startNext so the freed slot is counted.
        this.manager.removeDownloader(downloader);
        this.manager.startNext();
    }

    @Override
    public void onPrepare(DownloadTask info) {
        DebugLog.log(info);
    }

    @Override
    public void onCancel(DownloadTask2 downloader, DownloadTask info) {
        this.manager.removeDownloader(downloader);
        this.manager.startNext();
        DebugLog.log(info);
    }

    @Override
    public void onPause(DownloadTask info) {
    }

    @Override
    public void onComplete(DownloadTask2 downloader, DownloadTask info) {
        for (int i = 0; i < this.manager.listeners.size(); ++i) {
            Object listener = this.manager.listeners.get(i);
        }

        this.manager.removeDownloader(downloader);
        this.manager.startNext();
        DebugLog.log(info);
    }
}
