/*
 * Shows the stickers saved on the device in a grid, read through GifFileUtils.getSavedStickers.
 * loadData builds a fresh StickerAdapter over the shared stickers list and reveals the grid, and
 * refresh reloads the list into an existing adapter. setItemListener must be called before
 * loadData, because the listener reaches the adapter only when the adapter is built.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralerix.inputmethod.keyboard.gif.GifFileUtils;
import com.bralerix.model.sticker.BaseStickerDate;

import java.util.ArrayList;
import java.util.List;

public class RecentStickerView extends StickerView {
    /**
     * A single list instance is handed to the adapter; loadData, refresh and setStickers change
     * its contents in place.
     */
    private final List<BaseStickerDate> stickers = new ArrayList<>();
    private Context context;
    private CategoryClickListener itemListener;
    /**
     * Null until loadData runs, so a refresh before then updates only the list.
     */
    StickerAdapter adapter;

    public RecentStickerView(Context context) {
        super(context);
        this.context = context;
    }

    public RecentStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecentStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public final void loadData() {
        // A new adapter is built on each call and carries the listener set at that moment.
        adapter = new StickerAdapter(context, itemListener);
        List<BaseStickerDate> data = GifFileUtils.getSavedStickers(context);
        // A null or empty saved list keeps the previous contents, so the old stickers remain
        // listed.
        if (data != null && !data.isEmpty()) {
            stickers.clear();
            stickers.addAll(data);
        }
        adapter.setStickers(stickers);
        gridView.setAdapter(adapter);
        loadingContainer.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
    }

    public final void setItemListener(final CategoryClickListener listener) {
        itemListener = listener;
    }

    /**
     * Only the list contents change; nothing here notifies the adapter.
     */
    public final void setStickers(final List<BaseStickerDate> newStickers) {
        stickers.clear();
        stickers.addAll(newStickers);
    }

    @Override
    public final void release() {
        super.release();
        // Only children tagged with a StickerImageHolder have their drawables cleared.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View view = gridView.getChildAt(i);
            if (view != null && view.getTag() != null) {
                if (view.getTag() instanceof StickerImageHolder) {
                    final StickerImageHolder holder = (StickerImageHolder) view.getTag();
                    holder.imageView.setImageDrawable(null);
                }
            }
        }
        gridView.setAdapter(null);
    }

    public final void refresh() {
        List<BaseStickerDate> data = GifFileUtils.getSavedStickers(context);
        if (data != null && !data.isEmpty()) {
            stickers.clear();
            stickers.addAll(data);
        }

        if (adapter != null) {
            adapter.setStickers(stickers);
            adapter.notifyDataSetChanged();
        }
    }
}
