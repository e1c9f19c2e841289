/*
 * Starts a sticker pack download when its status icon is tapped. The archive path and the unpack
 * directory both come from a hash of the download URL. The entry is stored as the task's tag, and
 * the tapped StickerDownloadHolder is attached as a listener before the task is queued.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.view.View;

import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask;
import com.bralerix.download.DownloadTask2;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.UrlUtils;

final class StickerDownloadClickListener implements View.OnClickListener {
    final StickerDownloadHolder holder;
    final StickerOnLineEntry sticker;
    final StickerOnlineAdapter adapter;

    StickerDownloadClickListener(StickerOnlineAdapter stickerOnlineAdapter, StickerOnLineEntry sticker, StickerDownloadHolder stickerDownloadHolder) {
        adapter = stickerOnlineAdapter;
        this.sticker = sticker;
        holder = stickerDownloadHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only entries with status 0 or below start a download; taps on other entries do nothing.
        if (sticker.status <= 0) {
            AnalyticsLogger.logEventWithExtra(adapter.context, "sticker", "direct_download", "item", "n", sticker.stickerName);
            // For a URL whose hashKey is h, the archive goes to <download dir>h.zip and
            // localDirPath becomes <download dir>h, so the two paths differ only by the extension.
            String filePath = CacheDirs.getDownloadDir(view.getContext()) + UrlUtils.hashKey(sticker.stickerDownloadUrl) + ".zip";
            sticker.localDirPath = CacheDirs.getDownloadDir(view.getContext()) + UrlUtils.hashKey(sticker.stickerDownloadUrl);
            DownloadTask2 download = DownloadManager.getInstance().getOrCreate(sticker.stickerDownloadUrl, filePath);
            download.addListener(new StickerDownloadListener());
            DownloadTask meta = download.getInfo();
            // StickerDownloadHolder.onComplete reads this tag back to choose the status icon.
            meta.setTag(sticker);
            // Reset so progress starts from zero.
            download.reset();
            download.getInfo().markFlagged();
            download.addListener(holder);
            // Kept so the adapter can remove the holder from this task when the cell is rebound.
            holder.downloadTask = download;
            // The task is queued only after its listeners and tag are in place.
            DownloadManager.getInstance().enqueue(download);
        }
    }
}
