/*
 * Feeds a grid of Fenravio sticker packs, binding each pack's name and logo into a recycled row.
 * Every bind wraps the pack in a new PackStickerData on the row's FenravioPackHolder, which is
 * what FenravioPackClickListener later reads from the row tag. When the wrapper has a local file
 * path the logo is shown from disk; otherwise the holder shows its loading state and
 * StickerImageLoader is asked for the pack logo with the holder as listener.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.fenravio.library.StickerSize;
import com.fenravio.library.api.model.Pack;
import com.bralerix.model.sticker.PackStickerData;
import com.bralerix.utils.DrawableUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Grid of Fenravio packs. setPacks keeps the list given to it, not a copy, and that list must not
 * be null.
 */
final class FenravioPackAdapter extends BaseAdapter {
    /**
     * Owning view; only its context is used here, for inflating rows.
     */
    final FenravioStickerView stickerView;
    /**
     * Set on each row at bind time; while it is null, recycled rows keep whatever listener they
     * had.
     */
    private View.OnClickListener clickListener;
    private List<Pack> packs;

    public FenravioPackAdapter(FenravioStickerView stickerView) {
        super();
        this.stickerView = stickerView;
        this.packs = new ArrayList<>();
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setPacks(List<Pack> packs) {
        this.packs = packs;
    }

    @Override
    public final int getCount() {
        return this.packs.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.packs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FenravioPackHolder holder;
        // A null convertView means a new row: inflate it and cache its child views in a holder
        // stored as the tag; otherwise the holder from an earlier bind is reused.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.stickerView.context).inflate(R.layout.sticker_pack_item, parent, false);
            holder = new FenravioPackHolder(this.stickerView);
            holder.imageView = (GifImageView)convertView.findViewById(R.id.sticker_item_image);
            holder.nameView = (TextView)convertView.findViewById(R.id.sticker_item_name);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.sticker_item_progress);
            convertView.setTag(holder);
        } else {
            holder = (FenravioPackHolder)convertView.getTag();
        }

        if(this.clickListener != null) {
            convertView.setOnClickListener(this.clickListener);
        }

        Pack pack = this.packs.get(position);
        // A new wrapper per bind replaces the holder's sticker, so a tap on a recycled row refers
        // to the pack now shown.
        PackStickerData data = new PackStickerData();
        data.mFenravioPack = pack;
        holder.sticker = data;
        holder.nameView.setText(pack.name);
        holder.nameView.setTextColor(PluginPanelView.themeColor);
        // Only a non-empty local path skips the load: names ending in .gif are decoded as
        // animated, anything else as a static drawable. A gif that fails to open is printed and
        // leaves the image view unchanged.
        if(!TextUtils.isEmpty(data.stickerLocalPath)) {
            holder.hideLoading();
            if(data.stickerLocalPath.endsWith(".gif")) {
                try {
                    holder.imageView.setImageDrawable(new GifDrawable(data.stickerLocalPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                holder.imageView.setImageDrawable(Drawable.createFromPath(data.stickerLocalPath));
            }

            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.showLoading();
            // The holder is passed as the load listener, and the LARGE logo size is requested.
            StickerImageLoader.getInstance(LatinIME.instance).loadPackLogo(pack, holder.imageView, StickerSize.LARGE, holder);
        }

        // The background is replaced only on Lollipop and later; older versions keep the layout's
        // own background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createBackground(0, convertView.getResources().getColor(R.color.ripple)));
        }

        return convertView;
    }
}
