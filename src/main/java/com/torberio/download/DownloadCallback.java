/*
 * Methods through which a download task reports its stages. Four of them receive the task with its
 * LoadInfo, two receive only LoadInfo, and onStart receives nothing.
 */
package com.torberio.download;

public interface DownloadCallback {

    void onComplete(FontDownloadTask downloadTask,LoadInfo loadInfo);

    void onCancel(FontDownloadTask downloadTask,LoadInfo loadInfo);

    void onPause(FontDownloadTask downloadTask,LoadInfo loadInfo);

    void onError(FontDownloadTask downloadTask,LoadInfo loadInfo);

    void onPrepare(LoadInfo loadInfo);

    void onStop(LoadInfo loadInfo);

    void onStart();

}
