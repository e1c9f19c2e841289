/*
 * Finishes a status-5 download off the main thread by moving the temp file to the save path, then
 * tells listeners on the main thread. DownloadHandler starts it with busy already set.
 */
package com.bralerix.download;

import android.os.AsyncTask;

import java.io.File;

final class RenameTask extends AsyncTask {
	final DownloadTask2 downloader;
	final DownloadListener listener;

	RenameTask(DownloadTask2 downloader, DownloadListener downloadListener) {
		this.downloader = downloader;
		this.listener = downloadListener;
	}

	private Boolean renameFile() {
		boolean isRenameSuccess = false;
		try {
			File tempFile = new File(this.downloader.info.getTempPath());
			File resultFile = new File(this.downloader.info.getSavePath());
			// An already existing save file counts as success; the temp file is just deleted.
			if (resultFile.exists()) {
				if (tempFile.exists()) {
					tempFile.delete();
				}
				isRenameSuccess = true;
			} else {
				isRenameSuccess = tempFile.renameTo(resultFile);
			}

			if (isRenameSuccess) {

				// On success reset deletes the stored rows, and the callback runs on the
				// background thread.
				this.downloader.reset();
				if (null != downloader.finishCallback) {

					this.downloader.finishCallback.run();
				}
			}
			return isRenameSuccess;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.renameFile();
	}

	@Override
	protected final void onPostExecute(Object bool) {
		if (((Boolean) bool).booleanValue()) {
			for (int i = 0; i < this.downloader.listeners.size(); ++i) {
				DownloadListener listener = this.downloader.listeners
						.get(i);
				listener.onComplete(this.downloader, this.downloader.info);
			}

		} else {

			// Only failure clears busy, so start can try again; just the listener that triggered
			// the rename gets onError with 5, while success notifies all listeners.
			this.downloader.busy = false;
			this.listener.onError(this.downloader, this.downloader.info, 5);

		}
	}
}
