/*
 * Turns messages posted to a download task's handler into DownloadCallback calls on the looper the
 * handler was built with. The callback method is chosen from the task's current status, not from
 * the message code. Messages with what 100 reach only the callback carried in msg.obj. Every other
 * message goes to each registered callback in turn.
 */
package com.torberio.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 信息处理Handler，该类用于UI线程进行回调信息处理
 */
final class DownloadDispatchHandler extends Handler {
	private FontDownloadTask task;

	DownloadDispatchHandler(FontDownloadTask task, Looper looper) {
		super(looper);
		this.task = task;
	}

	/**
	 * Statuses 4 and 6 also clear the task's segments, stored records and temp file before
	 * reporting. Status 5 leaves the switch and may start the finishing work.
	 */
	private void dispatchToCallback(Message msg, DownloadCallback callback) {
		if (callback == null) {
			return;
		} else {
			switch (task.info.getStatus()) {
			case 0:
				callback.onStart();
				return;

			case 1:
				callback.onPrepare(task.info);
				return;

			case 3:
				callback.onCancel(task, task.info);
				return;

			case 4:
				task.reset();
				callback.onError(task, task.info);
				return;

			case 6:
				task.reset();
				callback.onPause(task, task.info);
				return;

			case 8:
				callback.onPause(task, task.info);
				return;

			case 2:
				callback.onStop(task.info);
				return;

			case 5:
				break;

			default:
				return;
			}

			// The running flag is set before executing, so later dispatches at status 5, to other
			// callbacks or from later messages, start no second DownloadFinishTask.
			// DownloadFinishTask clears the flag again when the rename fails.
			if (!task.running) {
				task.running = true;
				(new DownloadFinishTask(task)).execute(new Void[] {});
			}
		}
	}

	/**
	 * 当UI线程中接收到任务回调时，执行该函数，并调用callback处理函数处理
	 */
	@Override
	public final void dispatchMessage(Message msg) {
		if (msg.what == 100) {
			dispatchToCallback(msg, (DownloadCallback) msg.obj);
		} else {
			for (int i = 0; i < task.callbacks.size(); i++) {
				dispatchToCallback(msg, (DownloadCallback) task.callbacks
						.get(i));
			}

		}
	}
}
