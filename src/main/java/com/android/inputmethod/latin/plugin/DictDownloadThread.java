/*
 * Runs the emoji dictionary download on its own thread and relays the listener callbacks as local
 * broadcasts of EmojiDownloadToolbar.downloadAction, which DownloadStatusReceiver turns into view
 * changes. Every broadcast carries the sKeyDownloadProgress extra: the reported value while
 * running, 100 when done, and -1 plus an error text on failure.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.inputmethod.online.OnlineUrls;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.http.DownloadListener;
import com.bralerix.account.HttpUtils;

/**
 * responsible to download the emoji dictionary 
 * 
 */
final class DictDownloadThread extends Thread implements DownloadListener {

  @Override
  public final void onComplete() {
    Context ctx = IMEApplication.getInstance();
    LocalBroadcastManager lbm = LocalBroadcastManager
        .getInstance(ctx);
    Intent exit = new Intent(EmojiDownloadToolbar.downloadAction);
    // 100 is the value the receiver treats as finished, where it hides the download view and shows
    // the toggle icon.
    exit.putExtra("sKeyDownloadProgress", 100);
    lbm.sendBroadcast(exit);
  }

  @Override
  public final void onProgress(int progress) {
    Context ctx = IMEApplication.getInstance();
    LocalBroadcastManager lbm = LocalBroadcastManager
        .getInstance(ctx);
    Intent intent = new Intent(
        EmojiDownloadToolbar.downloadAction);
    intent.putExtra("sKeyDownloadProgress", progress);
    lbm.sendBroadcast(intent);
  }

  @Override
  public final void onError(Exception e) {
    Context ctx = IMEApplication.getInstance();

    LocalBroadcastManager lbm = LocalBroadcastManager
        .getInstance(ctx);
    Intent exit = new Intent(EmojiDownloadToolbar.downloadAction);
    // The receiver handles any negative progress as failure and then re-enables the download text.
    exit.putExtra("sKeyDownloadProgress", -1);
    exit.putExtra("sKeyDownloadError", e.toString());
    lbm.sendBroadcast(exit);
  }

  @Override
  public final void run() {
    DebugLog.info("Download dict: "
        + OnlineUrls.DICTIONARY_URL);

    HttpUtils.download(
        EmojiDownloadToolbar.dictPath,
        OnlineUrls.DICTIONARY_URL, this);
    // Cleared once download returns, so a later startDownload builds a fresh thread; isDownloading
    // already treats a finished thread as idle.
    EmojiDownloadToolbar.downloadTask = null;
  }
}
