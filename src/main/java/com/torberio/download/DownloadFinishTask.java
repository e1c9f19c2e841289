/*
 * Finishes a download whose status reached 5. On a background thread it moves the temp file to the
 * save path. Back on the main thread it calls onComplete on every callback. On failure it clears
 * the running flag, sets status 8 and posts message 5, so the dispatcher calls onPause.
 */
package com.torberio.download;

import android.os.AsyncTask;

import java.io.File;

/**
 * 下载完成后，需要重命名任务，删除临时文件
 */
final class DownloadFinishTask extends AsyncTask {

  private FontDownloadTask task;

  /**
   * 初始化下载完成任务
   *
   * @param task 下载任务
   */
  DownloadFinishTask(FontDownloadTask task) {
    this.task = task;
  }

  /**
   * 将临时文件重命名为下载文件
   *
   * @return true为重命名成功, false为重命名失败
   */
  private Boolean renameToFinal() {
    Boolean success;
    try {
      File tempfile = new File(task.info.getTempPath());
      File outfile = new File(task.info.getSavePath());
      // A save file that already exists counts as success, and the leftover temp file is deleted.
      // reset and the listener run only on success, and they run on the background thread.
      if (outfile.exists()) {
        if (tempfile.exists()) {
          tempfile.delete();
        }
        success = true;
      } else {
       success = tempfile.renameTo(outfile);
      }

      if (success) {
        task.reset();
        if (task.listener != null) {
          task.listener.run();
        }
      }
    } catch (Exception e) {
      success = false;
    }
    return success;
  }

  /**
   * 后台处理重命名工作
   */
  @Override
  protected final Object doInBackground(Object[] params) {
    return renameToFinal();
  }

  /**
   * UI线程执行回调事件 1.如果重命名成功，回调任务完成事件 2.否则，设置任务失败状态并发送消息
   */
  @Override
  protected final void onPostExecute(Object result) {
    if ((Boolean) result) {
      for (int i = 0; i < task.callbacks.size(); i++) {
        ((DownloadCallback) task.callbacks.get(i)).onComplete(task, task.info);
      }
    } else {
      task.running = false;
      task.info.setStatus(8);
      task.handler.sendEmptyMessage(5);
    }
  }
}
