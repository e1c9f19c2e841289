/*
 * Supplies grid cells for a list of stickers. Each cell inflates or reuses a layout holding a
 * GifImageView and a progress bar, keeps both in a holder stored as the view's tag, and starts
 * loading the sticker image from its local file when one is recorded, otherwise from its URL. The
 * adapter owns its sticker list, and setStickers replaces that list as a whole.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.b.a.b.f_2;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DrawableUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public final class StickerAdapter extends BaseAdapter {
    private Context context;
    private List<BaseStickerDate> stickers;
    View.OnClickListener clickListener;

    public StickerAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.stickers = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. The old contents are cleared first, so a null argument leaves the adapter empty
     * before ArrayList.addAll throws.
     */
    public final void setStickers(final List<BaseStickerDate> stickers) {
        this.stickers.clear();
        this.stickers.addAll(stickers);
    }

    @Override
    public final int getCount() {
        return stickers.size();
    }

    @Override
    public final Object getItem(final int position) {
        return stickers.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids are not tied to a sticker and shift whenever
        // setStickers changes the order.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        StickerImageHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_items_layout, parent, false);
            holder = new StickerImageHolder();

            holder.imageView = (GifImageView) convertView.findViewById(R.id.sticker_view_id);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading_view);
            convertView.setTag(holder);
        } else {
            holder = (StickerImageHolder) convertView.getTag();
            // Don't let recycled drawables persist.
            holder.imageView.setImageDrawable(null);
        }

        if (clickListener != null) {
            convertView.setOnClickListener(clickListener);
        }

        // The holder and the image view's tag are both pointed at this row's sticker, overwriting
        // whatever a recycled cell held.
        BaseStickerDate sticker = stickers.get(position);
        holder.sticker = sticker;
        holder.imageView.setTag(sticker);

        if (!TextUtils.isEmpty(sticker.stickerLocalPath)) {
            String localPath = ImageDownloader.Scheme.FILE.wrap(sticker.stickerLocalPath);
            f_2.a().a(localPath, holder.imageView, BitmapLoader.getDisplayOptions(), holder, holder);

        } else {
            f_2.a().a(sticker.stickerUrl, holder.imageView, BitmapLoader.getDisplayOptions(), holder, holder);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createBackground(0, convertView.getResources()
                    .getColor(R.color.emoji_selector_color)));
        }
        return convertView;
    }
}
