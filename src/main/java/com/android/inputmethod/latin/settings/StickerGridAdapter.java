package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.R;

import java.util.List;

/**
 * Grid of the pack's preview images (the entry's preImgs), loaded through the screen's image
 * loader.
 */
final class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    final StickerOnlineDetailActivity activity;

    StickerGridAdapter(Context context, StickerOnlineDetailActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    private List<String> previews() {
        // Null until the screen has a pack; getCount then reports an empty grid.
        return this.activity.sticker == null ? null : this.activity.sticker.preImgs;
    }

    @Override
    public final int getCount() {
        return previews() == null ? 0 : previews().size();
    }

    @Override
    public final Object getItem(int position) {
        return previews().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id means nothing once preImgs changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        // A recycled cell carries its holder in its tag, so the image view is looked up only when
        // the cell is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticker_grid_small, parent, false);
            holder = new StickerViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.sticker_thumb);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        // This also runs for recycled cells, so each reuse loads the image for the new position.
        this.activity.imageLoader.a(previews().get(position), holder.imageView);
        return convertView;
    }
}
