/*
 * Delivers task state changes to DownloadListener callbacks on the looper it was built with, which
 * DownloadTask2 sets to the main looper. The message chooses which listeners hear it, but the
 * task's current status chooses the callback, and msg.what only travels on as the error type.
 */
package com.bralerix.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler extends Handler {
	final DownloadTask2 downloader;

	public DownloadHandler(DownloadTask2 downloader, Looper looper) {
		super(looper);
		this.downloader = downloader;
	}

	private void dispatchToListener(Message msg, DownloadListener listener) {
		if (listener != null) {
			switch (this.downloader.info.getStatus()) {
				case 0:
					listener.onInit(this.downloader.info);
					break;
				case 1:
					listener.onPrepare(this.downloader.info);
					break;
				case 2:
					listener.onPause(this.downloader.info);
					break;
				case 3:
					listener.onDownloading(this.downloader, this.downloader.info);
					break;
				case 4:
					// reset deletes the stored info and block rows and the temp file before
					// listeners hear of the cancel.
					this.downloader.reset();
					listener.onCancel(this.downloader, this.downloader.info);
					break;
				case 5:
					// busy stops a second status-5 message, or the next listener in a broadcast,
					// from starting another RenameTask; it also makes DownloadTask2.start and
					// cancel do nothing.
					if (!this.downloader.busy) {
						this.downloader.busy = true;
						DownloadTask2 task = this.downloader;
						(new RenameTask(task, listener)).execute(new Void[0]);
					}
					break;
				case 6:
					this.downloader.reset();
					listener.onError(this.downloader, this.downloader.info, msg.what);
					break;
			}

		}
	}

	@Override
	public final void dispatchMessage(Message msg) {
		// what 100 comes from DownloadTask2.addListener and carries the one new listener in obj;
		// any other what goes to every registered listener.
		if (msg.what == 100) {
			DownloadListener listener = (DownloadListener) msg.obj;
			this.dispatchToListener(msg, listener);
		} else {
			for (int i = 0; i < this.downloader.listeners.size(); ++i) {
				DownloadListener listener = this.downloader.listeners
						.get(i);
				this.dispatchToListener(msg, listener);
			}

		}
	}
}
