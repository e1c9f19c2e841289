/*
 * Shared RecyclerView adapter for the hashtag result lists, where a null entry in the item list
 * stands for a trailing loading row. getItemViewType gives type 0 to items and 1 to loading rows.
 * onCreateViewHolder builds the subclass holder for 0 and a loading holder otherwise.
 * onBindViewHolder here only tints loading rows, so subclasses call super and then bind their own
 * holder. The keyword, select listener and context stay on the adapter, and the click listeners
 * read them from it when tapped.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.b.a.b.e_2;
import com.zendanex.hashtag.DrawableIds;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.data.HashtagItem;
import com.zendanex.hashtag.scroll.ItemSelectListener;
import com.zendanex.hashtag.views.HashTagView;

import java.util.List;

public abstract class BaseHashtagAdapter<T extends HashtagItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items;
    protected Context context;

    /**
     * Built once per adapter and handed, with each image URL and target view, to the image call in
     * the subclasses' bind methods; the placeholder color is passed into it twice.
     */
    protected com.b.a.b.d_2 displayOptions = new e_2()
            .e()
            .b(DrawableIds.placeholderImage)
            .a(DrawableIds.placeholderImage)
            .a(false)
            .c()
            .c(com.b.a.b.a.e.d)
            .a(Bitmap.Config.ARGB_8888)
            .f();
    protected ItemSelectListener listener;
    protected String keyword;

    public BaseHashtagAdapter(Context context) {
        this.context = context;
    }

    public final void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems is called, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    // A null entry marks the loading row at the end of the list.
    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            viewHolder.progressBar.setIndeterminate(true);
            Drawable drawable = viewHolder.progressBar.getIndeterminateDrawable();
            // LightingColorFilter multiplies each channel of the spinner by themeColor with an add
            // value of 1; the filtered drawable is then set back on the bar.
            drawable.setColorFilter(new LightingColorFilter(HashTagView.themeColor, 1));
            viewHolder.progressBar.setIndeterminateDrawable(drawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = createViewHolder(parent);
        } else {
            holder = new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.loadingItem, parent, false));
        }
        return holder;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
