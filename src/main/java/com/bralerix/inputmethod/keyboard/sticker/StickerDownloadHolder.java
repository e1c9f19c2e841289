/*
 * View holder for one online sticker cell that also listens to that cell's download task and
 * switches its status icon and progress text. StickerOnlineAdapter fills the views and attaches or
 * detaches the holder as a listener, keeping the current task in downloadTask. Every callback
 * checks the views for null before touching them.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadTask;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;

final class StickerDownloadHolder extends StickerDownloadListener implements DownloadListener {
    TextView nameView;
    TextView progressText;
    ImageView iconView;
    ImageView statusIcon;
    /**
     * The task this holder listens to, kept so the adapter can unregister it on rebind.
     */
    DownloadTask2 downloadTask;
    final StickerOnlineAdapter adapter;

    StickerDownloadHolder(StickerOnlineAdapter stickerOnlineAdapter) {
        adapter = stickerOnlineAdapter;
    }

    @Override
    public final void onInit(DownloadTask obj) {
        // When a download starts, the status icon is hidden and the progress text takes its place.
        if (statusIcon != null && progressText != null) {
            statusIcon.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(DownloadTask2 downloadUrl, DownloadTask downloadKey, int task2) {
        if (statusIcon != null && statusIcon != null && progressText != null) {
            statusIcon.setImageResource(R.drawable.emoji_download);
            statusIcon.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause(DownloadTask task) {
        if (progressText != null) {
            // The percent is shown with a sign; for example, 37 becomes "37%".
            progressText.setText(task.getPercent() + "%");
        }
    }

    @Override
    public final void onComplete(DownloadTask2 downloadUrl, DownloadTask downloadKey) {
        if (statusIcon != null && statusIcon != null && progressText != null) {
            // The entry comes from the tag set when the download was queued. A missing tag or any
            // status other than 5 shows the download icon again, while status 5 shows the
            // downloaded icon.
            StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) downloadKey.getTag();
            if (stickerOnLineEntry == null || stickerOnLineEntry.status != 5) {
                statusIcon.setImageResource(R.drawable.emoji_download);
                statusIcon.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.sticker_downloaded);
                progressText.setVisibility(View.GONE);
            }
        }
    }
}
