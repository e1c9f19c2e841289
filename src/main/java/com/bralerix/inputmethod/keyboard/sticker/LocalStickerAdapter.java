/*
 * Feeds a list of local sticker categories, binding each category's name, preview image and icon
 * into a recycled row whose LocalStickerHolder carries the category for LocalStickerClickListener.
 * The icon comes from a bundled resource when the category has one; otherwise a placeholder is set
 * and the icon URL is passed, with BitmapLoader's default display options, to f_2.a().
 * setCategories keeps the list it is given rather than copying it, so that list must not be null.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.b.a.b.f_2;
import com.bralerix.model.sticker.StickerCategoryData;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

final class LocalStickerAdapter extends BaseAdapter {
    private List<StickerCategoryData> categories;
    private LocalStickerClickListener clickListener;
    /**
     * Owning view; only its context is used here, for inflating rows.
     */
    final LocalStickerView stickerView;

    public LocalStickerAdapter(LocalStickerView stickerView) {
        super();
        this.stickerView = stickerView;
        this.categories = new ArrayList<>();
    }

    public final void setClickListener(LocalStickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setCategories(List<StickerCategoryData> categories) {
        this.categories = categories;
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LocalStickerHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.stickerView.context).inflate(R.layout.sticker_local_item, parent, false);
            holder = new LocalStickerHolder(this.stickerView);
            holder.imageView = (ImageView)convertView.findViewById(R.id.sticker_local_icon);
            // Made non-focusable so focus stays with the row, which receives the taps.
            holder.imageView.setFocusable(false);
            holder.titleText = (TextView)convertView.findViewById(R.id.sticker_item_name);
            holder.previewImageView = (ImageView)convertView.findViewById(R.id.sticker_item_preview);
            convertView.setTag(holder);
        } else {
            holder = (LocalStickerHolder)convertView.getTag();
        }

        // The preview is hidden on every bind, recycled rows included, although its image resource
        // is still set below.
        holder.previewImageView.setVisibility(View.GONE);
        if(this.clickListener != null) {
            convertView.setOnClickListener(this.clickListener);
        }

        holder.titleText.setTextColor(PluginPanelView.themeColor);
        StickerCategoryData category = this.categories.get(position);
        // Stored on the holder so the click listener can read the category back from the row tag.
        holder.setCategory(category);
        holder.titleText.setText(category.stickerName);
        holder.previewImageView.setImageResource(category.icon);
        // A stickericon of 0 is taken as having no bundled resource, so the placeholder shows
        // while the URL is handed off.
        if(category.stickericon != 0) {
            holder.imageView.setImageResource(category.stickericon);
        } else {
            holder.imageView.setImageResource(R.drawable.image_loading_placeholder);
            f_2.a().a(category.stickerIconUrl, holder.imageView, BitmapLoader.getDefaultDisplayOptions());
        }

        // The background is replaced only on Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createBackground(0, convertView.getResources().getColor(R.color.ripple)));
        }

        return convertView;
    }
}
