/*
 * Shows the online sticker packs as a grid of cells, each bound to a StickerOnLineEntry held in a
 * StickerViewHolder tag. loadData starts a StickerRecommendLoader on the thread pool. bindEntry
 * picks a cell layout from the entry's id, its status and whether DownloadManager has a task for
 * its download URL, and bindItemView then applies one of three layouts. While a download is found,
 * a StickerNotificationListener that receives this view and the cell is attached to the task, and
 * applyLargeIcon can put the cached pack icon on a notification builder. release clears the cell
 * images and detaches the adapter.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DisplayUtils;

import java.io.File;
import java.util.List;

public class OnlineStickerView extends StickerView {

    /**
     * Package-visible so applyLargeIcon can read the notification icon size from it; every
     * constructor sets it.
     */
    Context context;
    /**
     * Taken once per instance from BitmapLoader and passed with each icon request in bindItemView.
     */
    private d_2 displayOptions;

    public OnlineStickerView(Context context) {
        super(context);
        this.context = context;
        displayOptions = BitmapLoader.getDisplayOptions();
    }

    public OnlineStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        displayOptions = BitmapLoader.getDisplayOptions();
    }

    public OnlineStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        displayOptions = BitmapLoader.getDisplayOptions();
    }

    @Override
    public final void loadData() {
        // Runs on the shared thread pool rather than the serial AsyncTask executor, so this load
        // does not wait behind other serial tasks.
        StickerRecommendLoader loader = new StickerRecommendLoader(this, (byte) 0);
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Applies one of three layouts to itemView. Status 1 shows the icon with the download overlay,
     * 2 hides the icon and shows the pause overlay with progress text, and 3 shows only the icon.
     * Any other status updates just the title. The method returns without changes when the view,
     * its StickerViewHolder tag or the holder's entry is missing.
     */
    final void bindItemView(View itemView, int status, int progress) {
        if (itemView == null || !(itemView.getTag() instanceof StickerViewHolder)) return;

        StickerViewHolder holder = (StickerViewHolder) itemView.getTag();
        if (holder == null) return;

        StickerOnLineEntry entry = holder.getEntry();
        if (entry == null) return;

        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(entry.stickerName);

        switch (status) {
            case 1:
                f_2.a().a(entry.stickerIcon, holder.imageView, displayOptions, holder);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.previewImageView.setVisibility(View.VISIBLE);
                holder.previewImageView.setImageResource(R.drawable.sticker_download);
                holder.statusText.setVisibility(GONE);
                holder.sizeText.setVisibility(GONE);
                break;
            case 2:
                f_2.a().a(holder.imageView);
                holder.imageView.setVisibility(View.GONE);
                holder.previewImageView.setVisibility(View.VISIBLE);
                holder.previewImageView.setImageResource(R.drawable.sticker_pause);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(PluginPanelView.themeColor);
                // The progress is shown as a bare number with no percent sign; for example, 42
                // becomes the text "42".
                holder.statusText.setText(String.valueOf(progress));
                holder.sizeText.setVisibility(View.VISIBLE);
                holder.sizeText.setTextColor(PluginPanelView.themeColor);
                break;
            case 3:
                f_2.a().a(entry.stickerIcon, holder.imageView, displayOptions, holder);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.previewImageView.setVisibility(View.GONE);
                holder.statusText.setVisibility(GONE);
                holder.sizeText.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    // Uses the cached sticker icon, scaled to the notification icon size, as the large icon.
    static void applyLargeIcon(OnlineStickerView view, StickerOnLineEntry entry, NotificationCompat.Builder builder) {
        // Without an icon URL the builder is left unchanged.
        if (TextUtils.isEmpty(entry.stickerIcon)) return;

        // A null result or a file that is not on disk also leaves the builder without a large
        // icon.
        File file = f_2.a().d().a(entry.stickerIcon);
        if (file == null || !file.exists()) return;

        Bitmap bitmap = BitmapLoader.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            // Width and height use the same notification icon size, so a non-square icon is
            // stretched to a square. The final false turns off bitmap filtering.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, DisplayUtils.getNotificationIconSize(view.context),
                    DisplayUtils.getNotificationIconSize(view.context), false);
            builder.setLargeIcon(scaled);
        }
    }

    /**
     * The tag of itemView must be a StickerViewHolder, because it is cast without a type check.
     * Entries with status 0 or 2 take the download-task path, status 5 the icon-only layout, and
     * any other status the download layout.
     */
    static void bindEntry(OnlineStickerView view, StickerOnLineEntry entry, View itemView) {
        if (entry == null) return;

        StickerViewHolder holder = (StickerViewHolder) itemView.getTag();
        if (holder == null) return;

        // This branch returns early, so the title and the status switch below never run for such
        // entries.
        if (entry.id < 0) {
            // Entries with a negative id show a fixed image without title or download state
            holder.showImageHideProgress();
            holder.titleText.setVisibility(View.INVISIBLE);
            holder.previewImageView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.sticker_more);
            holder.statusText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
            f_2.a().a(holder.imageView);
            return;
        }

        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(entry.stickerName);

        switch (entry.status) {
            case 0:
            case 2: {
                int progress = 0;
                // The running download is looked up by the entry's download URL.
                DownloadTask2 downloadTask = DownloadManager.getInstance().findByUrl(entry.stickerDownloadUrl);
                if (downloadTask == null) {
                    view.bindItemView(itemView, 3, 0);
                } else {
                    // replace the listener of a previously bound item view
                    List<DownloadListener> listeners = downloadTask.getListeners();
                    for (int i = 0; i < listeners.size(); i++) {
                        DownloadListener listener = listeners.get(i);
                        if (listener instanceof StickerNotificationListener) {
                            downloadTask.removeListener(listener);
                        }
                    }
                    // Progress is read from the task's stored percent, so a rebound cell shows the
                    // current value at once.
                    progress = downloadTask.getInfo().getPercent();
                    downloadTask.addListener(new StickerNotificationListener(view, itemView));
                }
                view.bindItemView(itemView, 2, progress);
                break;
            }
            case 5:
                // Status 5 shows only the icon, with no download or pause overlay.
                view.bindItemView(itemView, 3, 0);
                break;
            default:
                view.bindItemView(itemView, 1, 0);
                break;
        }
    }

    @Override
    public final void release() {
        super.release();
        // Clears the image of every attached child that holds a StickerViewHolder, and afterwards
        // drops the adapter from the grid.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View view = gridView.getChildAt(i);
            if (view != null && view.getTag() != null) {
                if (view.getTag() instanceof StickerViewHolder) {
                    final StickerViewHolder mHolder = (StickerViewHolder) view.getTag();
                    mHolder.imageView.setImageDrawable(null);
                }
            }
        }
        gridView.setAdapter(null);
    }
}
