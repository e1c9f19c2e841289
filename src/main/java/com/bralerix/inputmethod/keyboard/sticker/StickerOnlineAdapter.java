/*
 * Feeds the online sticker pack list to an AdapterView, with one sticker_online_item cell per
 * StickerOnLineEntry. getView reuses the StickerDownloadHolder kept in the cell's tag and moves
 * its download listener to the task running for the entry's URL, if there is one. Otherwise it
 * shows a downloaded or a download icon based on the entry status. Taps on the icon open the
 * detail activity through openDetail, and taps on the status icon start a download.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.StickerOnlineDetailActivity;
import com.b.a.b.f_2;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.util.LinkedList;
import java.util.List;

public final class StickerOnlineAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can log events and start activities with it.
     */
    Context context;
    /**
     * Replaced by reference in setStickers, so later changes to the caller's list appear on the
     * next getView.
     */
    private List<StickerOnLineEntry> stickers = new LinkedList<>();

    public StickerOnlineAdapter(Context context) {
        this.context = context;
    }

    static void openDetail(StickerOnlineAdapter adapter, StickerOnLineEntry entry) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, StickerOnlineDetailActivity.class);
        // The entry travels as the sticker_data extra, so StickerOnLineEntry must be a type that
        // Intent extras accept.
        intent.putExtra("sticker_data", entry);
        adapter.context.startActivity(intent);
    }

    public final void setStickers(List<StickerOnLineEntry> newStickers) {
        stickers = newStickers;
    }

    /**
     * Lists the packs the keyboard's sticker tab lists, once they are read.
     */
    public final void loadStickers() {
        new StickerRecommendLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final int getCount() {
        return stickers.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the entry, so getItem gives no access to the
        // sticker.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null entry at this position leaves the cell as inflated or as last bound.
        StickerOnLineEntry entry = stickers.get(position);
        StickerDownloadHolder holder;
        // A recycled cell must carry a StickerDownloadHolder tag; the cast fails for any other tag
        // type.
        if (convertView != null && convertView.getTag() != null) {
            holder = (StickerDownloadHolder) convertView.getTag();
        } else {
            holder = new StickerDownloadHolder(this);
            // Inflated with a null parent, so the parent applies no layout parameters from the
            // item's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_online_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sticker_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.title);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.sticker_download_status);
            holder.progressText = (TextView) convertView.findViewById(R.id.sticker_download_progress);
            convertView.setTag(holder);
        }
        if (entry != null) {
            String imgUrl = entry.stickerIcon;
            String name = entry.stickerName;
            holder.nameView.setText(name);
            f_2.a().a(imgUrl, holder.iconView);
            holder.iconView.setImageResource(R.drawable.error);
            // #00ffffff has zero alpha, so the icon background is fully transparent.
            holder.iconView.setBackgroundColor(Color.parseColor("#00ffffff"));
            // a recycled holder stops listening to the download of its previous entry
            if (holder.downloadTask != null) {
                holder.downloadTask.removeListener(holder);
            }

            // When a task exists for the URL, the progress text replaces the status icon until the
            // holder's callbacks change it.
            DownloadTask2 downloadTask = DownloadManager.getInstance().findByUrl(entry.stickerDownloadUrl);
            if (downloadTask != null) {
                holder.statusIcon.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.VISIBLE);
                downloadTask.addListener(holder);
                holder.downloadTask = downloadTask;
            } else {
                // Without a task, status 5 shows the downloaded icon and any other status shows
                // the download icon.
                if (entry.status == 5) {
                    holder.statusIcon.setImageResource(R.drawable.sticker_downloaded);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.emoji_download);
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.GONE);
            }


            // New listeners are built on each bind so they carry the entry now shown in this cell.
            holder.iconView.setOnClickListener(new StickerItemClickListener(this, entry, entry));
            holder.statusIcon.setOnClickListener(new StickerDownloadClickListener(this, entry, holder));
        }
        return convertView;
    }
}
