/*
 * Feeds a grid of single stickers, showing each from its local file when it has one and otherwise
 * showing the loading state and starting a LARGE image load through StickerImageLoader with the
 * row's FenravioStickerHolder as listener. The holder keeps the bound sticker so the click
 * listener given to the constructor can read it from the row tag. setStickers copies the items
 * into the adapter's own list, so later changes to the caller's list are not seen.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.fenravio.library.StickerSize;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.DrawableUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class StickerGridAdapter extends BaseAdapter {
    /**
     * Applied to every row at bind time; when it is null, rows get no listener from this adapter.
     */
    View.OnClickListener clickListener;
    private Context context;
    private List<BaseStickerDate> stickers;

    public StickerGridAdapter(Context context, View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.stickers = new ArrayList<>();
        this.clickListener = clickListener;
    }

    public final void setStickers(List<BaseStickerDate> stickers) {
        // Clearing and then adding replaces the contents; a null argument throws after the list
        // has already been emptied.
        this.stickers.clear();
        this.stickers.addAll(stickers);
    }

    @Override
    public final int getCount() {
        return this.stickers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.stickers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        FenravioStickerHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticker_grid_item, parent, false);
            holder = new FenravioStickerHolder();
            holder.imageView = (GifImageView)convertView.findViewById(R.id.sticker_item_image);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.sticker_item_progress);
            convertView.setTag(holder);
        } else {
            holder = (FenravioStickerHolder)convertView.getTag();
            // A reused row is cleared first so the previous sticker's image does not show while
            // the new one loads.
            holder.imageView.setImageDrawable(null);
        }

        if(this.clickListener != null) {
            convertView.setOnClickListener(this.clickListener);
        }

        BaseStickerDate sticker = this.stickers.get(position);
        holder.sticker = sticker;
        // The image view also carries the sticker as its own tag, separate from the holder set as
        // the row's tag.
        holder.imageView.setTag(sticker);
        // A non-empty local path means the file is already on disk: .gif names are decoded as
        // animated, others as static drawables.
        if(!TextUtils.isEmpty(sticker.stickerLocalPath)) {
            holder.hideLoading();
            if(sticker.stickerLocalPath.endsWith(".gif")) {
                try {
                    holder.imageView.setImageDrawable(new GifDrawable(sticker.stickerLocalPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                holder.imageView.setImageDrawable(Drawable.createFromPath(sticker.stickerLocalPath));
            }
        } else {
            holder.showLoading();
            // The image URL is read from the sticker's Fenravio sticker, so a sticker without a
            // local path needs that set.
            StickerImageLoader.getInstance(this.context).loadStickerImage(sticker, StickerSize.LARGE, holder.imageView, holder);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createBackground(0, convertView.getResources().getColor(R.color.ripple)));
        }

        return convertView;
    }
}
