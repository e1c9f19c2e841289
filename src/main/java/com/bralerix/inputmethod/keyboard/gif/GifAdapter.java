/*
 * Backs a grid of GIF items. setItems copies a list of Data entries into the adapter, and getView
 * inflates a cell or reuses a recycled one. Each cell's GifViewHolder keeps that cell's child
 * views and is also passed to the image loader as its callbacks, so loading progress and the
 * finished GIF land in the right cell. Every cell shares the one click listener given to the
 * constructor.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.bralerix.model.gif.Data;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DrawableUtils;
import com.bralerix.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public final class GifAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned list that setItems copies into, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<Data> items;
    View.OnClickListener clickListener;

    public GifAdapter(final Context context, final View.OnClickListener click) {
        this.context = context;
        this.items = new ArrayList<>();
        this.clickListener = click;
    }

    /**
     * Replaces the contents rather than appending; it does not call notifyDataSetChanged, so the
     * caller must do that for the grid to redraw.
     */
    public final void setItems(final List<Data> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    /**
     * Ids are just positions, so they do not stay with an entry across setItems calls.
     */
    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        GifViewHolder holder = null;
        View view = convertView;

        // A new cell is inflated and its holder stored as the view tag; a recycled cell gets its
        // holder back from that tag.
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.gif_grid_item, parent, false);
            holder = new GifViewHolder();
            holder.gifView = (GifImageView) view.findViewById(R.id.gif_item_image);
            holder.progressWheel = (ProgressWheel) view.findViewById(R.id.sticker_item_progress);
            holder.label = (TextView) view.findViewById(R.id.sticker_item_name);
            view.setTag(holder);
        } else {
            holder = (GifViewHolder) view.getTag();
            // Clearing the recycled image keeps the previous item's GIF from showing while the new
            // one loads.
            holder.gifView.setImageDrawable(null);
        }

        view.getBackground().setAlpha(77);
        Data data = items.get(position);

        holder.gifView.setTag(data);
        view.setOnClickListener(this.clickListener);

        // An entry with no gifUrl gets an empty image, never reaches the loader, and does not
        // update the holder's data.
        if (TextUtils.isEmpty(data.gifUrl)) {
            holder.gifView.setImageResource(0);
        } else {
            Data mData = data;
            holder.setData(mData);
            f_2 imageLoader = f_2.a();
            String str = mData.gifUrl;
            GifImageView gifImageView = holder.gifView;
            // The holder is passed as both trailing callback arguments because it implements both
            // callback interfaces.
            imageLoader.a(str, gifImageView, BitmapLoader.getDisplayOptions(), holder, holder);
        }

        holder.label.setVisibility(View.GONE);

        // On Lollipop and later the background is replaced by one from DrawableUtils, so the alpha
        // set above only remains on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(DrawableUtils.createBackground(0, view.getResources().getColor(R.color.ripple)));
        }

        return view;
    }
}
