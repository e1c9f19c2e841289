package com.android.inputmethod.latin.settings;

import android.view.View;

import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadTask;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;

/**
 * Shows a pack download on the detail screen: progress while it runs, the done mark once the pack
 * is unpacked (entry status 5), the download button again after a failure or cancel.
 */
final class StickerDownloadListener implements DownloadListener {
    /**
     * Events write straight into the screen's views, so they must arrive on the UI thread.
     */
    final StickerOnlineDetailActivity activity;

    StickerDownloadListener(StickerOnlineDetailActivity activity) {
        this.activity = activity;
    }

    private void showButton(boolean done) {
        // The progress bar is hidden either way. done shows only the done mark, and false shows
        // only the download button.
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.downloadButton.setVisibility(done ? View.GONE : View.VISIBLE);
        this.activity.completeIcon.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onInit(DownloadTask task) {
    }

    @Override
    public final void onPrepare(DownloadTask task) {
    }

    /** Status 2: bytes are coming in. */
    @Override
    public final void onPause(DownloadTask task) {
        // The percent goes both to the bar and to the text, so 42 shows as "42%".
        this.activity.progressBar.setProgress(task.getPercent());
        this.activity.statusText.setText(task.getPercent() + "%");
    }

    @Override
    public final void onDownloading(DownloadTask2 downloader, DownloadTask task) {
    }

    @Override
    public final void onCancel(DownloadTask2 downloader, DownloadTask task) {
        showButton(false);
    }

    @Override
    public final void onComplete(DownloadTask2 downloader, DownloadTask task) {
        // The tag must be the pack's StickerOnLineEntry. Any status other than 5 brings the
        // download button back.
        showButton(((StickerOnLineEntry) task.getTag()).status == 5);
    }

    @Override
    public final void onError(DownloadTask2 downloader, DownloadTask task, int errorType) {
        showButton(false);
    }
}
