/*
 * Delivers a download task's results to its callback on the thread whose looper this handler was
 * bound to.
 */
package com.torberio.fontsdk.download;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler{
	
	private DownloadTask task;
	
	DownloadHandler( DownloadTask task ) {
		super();
		this.task = task;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Code 2 reports success. Code 3 passes the exception carried in obj. Any other code, such
		// as 1 or 4, is dropped.
		switch (msg.what) {
		case 2:
			task.callback.onDownloadSuccess();
			break;
		case 3:
			task.callback.onDownloadError( (Exception) msg.obj );
			break;
		default:
			break;
		}
	}
}
