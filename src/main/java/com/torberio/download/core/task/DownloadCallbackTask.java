package com.torberio.download.core.task;

import android.content.Context;

import com.torberio.download.DownloadCallback;
import com.torberio.download.FontDownloadTask;
import com.torberio.download.LoadInfo;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.d.FontFileUtils;

/**
 * Passes a font download's events to the app's FontDownloadCallBack; a finished download is
 * installed (its meta file written) first. Every outcome goes to the stats log.
 */
public final class DownloadCallbackTask implements DownloadCallback {
    private final Context context;
    private final Font font;
    private FontDownloadCallBack callback;

    DownloadCallbackTask(Context context, Font font) {
        // The application context, so a kept task holds no activity.
        this.context = context.getApplicationContext();
        this.font = font;
    }

    public final void setCallback(FontDownloadCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        FontStatLogger.logDownloadWait(context, font);
        if (callback != null) {
            callback.onDownloading();
        }
    }

    @Override
    public final void onPrepare(LoadInfo loadInfo) {
        FontStatLogger.logDownloadPrepare(context, font);
        if (callback != null) {
            callback.onDownloading();
        }
    }

    @Override
    public final void onStop(LoadInfo loadInfo) {
        // Stop is not logged; start, prepare and stop all show the app a download in progress.
        if (callback != null) {
            callback.onDownloading();
        }
    }

    @Override
    public final void onComplete(FontDownloadTask downloadTask, LoadInfo loadInfo) {
        // The meta file and the flag are set before the app hears of success, so it sees an
        // installed font.
        FontFileUtils.saveFontMeta(font);
        font.setDownloaded(true);
        FontStatLogger.logDownloadSuccess(context, font);
        if (callback != null) {
            callback.onDownloadSuccess();
        }
    }

    @Override
    public final void onError(FontDownloadTask downloadTask, LoadInfo loadInfo) {
        FontStatLogger.logDownloadFailed(context, font);
        if (callback != null) {
            callback.onDownloadFailed();
        }
    }

    @Override
    public final void onPause(FontDownloadTask downloadTask, LoadInfo loadInfo) {
        // A pause reaches the app as a failure, the same as an error or a cancel.
        FontStatLogger.logDownloadPaused(context, font);
        if (callback != null) {
            callback.onDownloadFailed();
        }
    }

    @Override
    public final void onCancel(FontDownloadTask downloadTask, LoadInfo loadInfo) {
        FontStatLogger.logDownloadCancel(context, font);
        if (callback != null) {
            callback.onDownloadFailed();
        }
    }
}
