/*
 * Callbacks DownloadHandler invokes on the main looper, one per task status, plus onComplete from
 * RenameTask and onError carrying the handler's message code.
 */
package com.bralerix.download;

public interface DownloadListener {
	void onInit(DownloadTask task);
	void onPrepare(DownloadTask task);
	void onDownloading(DownloadTask2 downloader, DownloadTask task);
	void onPause(DownloadTask task);
	void onCancel(DownloadTask2 downloader, DownloadTask task);

	void onComplete(DownloadTask2 downloader, DownloadTask task);

	void onError(DownloadTask2 downloader, DownloadTask task, int errorType);
}
