/*
 * Feeds a grid of downloadable online sticker entries, with OnlineStickerView.bindEntry doing the
 * per-entry display. Each row's StickerViewHolder remembers its entry. When a row is reused, the
 * download task for its previous entry is looked up by URL in the shared DownloadManager, and
 * every StickerNotificationListener on that task is flagged as detached before the row takes a new
 * entry. setEntries keeps the given list, which must not be null.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

final class OnlineStickerAdapter extends BaseAdapter {
    private View.OnClickListener clickListener;
    private List<StickerOnLineEntry> entries;

    /**
     * Owning view; supplies the context for inflating and is passed to bindEntry.
     */
    final OnlineStickerView stickerView;

    public OnlineStickerAdapter(OnlineStickerView stickerView) {
        super();
        this.stickerView = stickerView;
        this.entries = new ArrayList<>();
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setEntries(List<StickerOnLineEntry> entries) {
        this.entries = entries;
    }

    @Override
    public final int getCount() {
        return this.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.stickerView.context).inflate(R.layout.sticker_grid_small, parent, false);
            holder = new StickerViewHolder(this.stickerView);
            holder.imageView = (ImageView)convertView.findViewById(R.id.sticker_thumb);
            holder.imageView.setFocusable(false);
            holder.titleText = (TextView)convertView.findViewById(R.id.sticker_title);
            holder.previewImageView = (ImageView)convertView.findViewById(R.id.sticker_thumb_preview);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
            // The progress fill uses the theme color read when the row is created; a reused row
            // keeps that color.
            holder.progressBar.setProgressDrawable(new ColorDrawable(PluginPanelView.themeColor));
            holder.statusText = (TextView)convertView.findViewById(R.id.sticker_status);
            holder.sizeText = (TextView)convertView.findViewById(R.id.sticker_size);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder)convertView.getTag();
            // A new row has no entry yet, so this cleanup applies only to reused rows.
            if(holder.getEntry() != null) {
                // The row is being reused: mark listeners of its previous download as detached
                DownloadTask2 task = DownloadManager.getInstance().findByUrl(holder.getEntry().stickerDownloadUrl);
                if(task != null) {
                    List<DownloadListener> listeners = task.getListeners();

                    // Listeners stay on the task and only their detached flag changes; listeners
                    // of other types on the same task are left alone.
                    for(int index = 0; index < listeners.size(); ++index) {
                        DownloadListener listener = listeners.get(index);
                        if(listener instanceof StickerNotificationListener) {
                            ((StickerNotificationListener)listener).detached = true;
                        }
                    }
                }
            }
        }

        if(this.clickListener != null) {
            convertView.setOnClickListener(this.clickListener);
        }
        holder.titleText.setTextColor(PluginPanelView.themeColor);
        StickerOnLineEntry entry = this.entries.get(position);

        // The entry is set before binding so that the next reuse of this row finds it and can
        // detach its download listeners.
        holder.setEntry(entry);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createBackground(0, convertView.getResources().getColor(R.color.ripple)));
        }

        // Called last, with the row view, after the holder, listener and background are in place.
        OnlineStickerView.bindEntry(this.stickerView, entry, convertView);
        return convertView;
    }
}
