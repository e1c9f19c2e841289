/*
 * Grid of stickers that also receives the result of a GIF data request. On success it rebuilds its
 * list from each item's fixed-width image URL and pushes the list to its StickerAdapter. On
 * failure it empties the list. Both outcomes clear the background. Construction installs a
 * StickerRecycleListener for scrapped cells and a scroll listener wrapping
 * StickerGridScrollListener.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.GridView;

import com.b.a.b.f_2;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.gif.GifData;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.OnGetListener;
import com.bralerix.utils.ResultSource;
import com.bralerix.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerGridView extends GridView implements OnGetListener {
    /**
     * One list is reused by both result callbacks and given to the adapter, so it is cleared and
     * filled in place.
     */
    private List<BaseStickerDate> stickers = new ArrayList<>();

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRecyclerListener(new StickerRecycleListener(this));
        setOnScrollListener(new com.b.a.b.f.c(f_2.a(), new StickerGridScrollListener(this)));
    }

    public StickerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRecyclerListener(new StickerRecycleListener(this));
        setOnScrollListener(new com.b.a.b.f.c(f_2.a(), new StickerGridScrollListener(this)));
    }

    @Override
    public final void onGetStart() {
    }

    @Override
    public final void onGetFailed(final String url) {
        stickers.clear();
        // The adapter is cast to StickerAdapter. With no adapter set, the list is still cleared.
        StickerAdapter adapter = (StickerAdapter) getAdapter();
        if (adapter != null) {
            adapter.setStickers(stickers);
            adapter.notifyDataSetChanged();
        }
        setBackgroundResource(0);
    }

    @Override
    public final void onGetSuccess(final String url, final String key, final Object result, final ResultSource type) {
        GifData gifs = (GifData) result;
        String errorUrl = url;
        try {
            // A null result or a null data list leaves the list and the adapter as they were.
            if (gifs != null && gifs.getData() != null) {
                stickers.clear();
                final int length = gifs.getData().size();
                for (int i = 0; i < length; i++) {
                    // Items without an images block are skipped; for example, three items where
                    // one has null images yield two stickers.
                    if (gifs.getData().get(i) == null || gifs.getData().get(i).getImages() == null)
                        continue;
                    // If getFixed_width returns null, the next line throws and control moves to
                    // the catch, so the adapter is not updated for this response.
                    GifData.DataEntity.ImagesEntity.Fixed_widthEntity fixedWidth = gifs.getData().get(i).getImages().getFixed_width();
                    BaseStickerDate sticker = new BaseStickerDate();
                    sticker.stickerUrl = fixedWidth.getUrl();
                    stickers.add(sticker);
                }

                StickerAdapter adapter = (StickerAdapter) getAdapter();
                if (adapter != null) {
                    adapter.setStickers(stickers);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLogger.reportError(getContext(), "StickerGridView.onGetSuccess " + e.toString() + "\nurl" + errorUrl);

            // a broken cached response is deleted so that it is fetched again
            if (type != null && ResultSource.Cache.equals(type) && !TextUtils.isEmpty(errorUrl)) {
                // The cache file is named by hashKey of the request URL; results from any other
                // source are not deleted.
                String key2 = UrlUtils.hashKey(errorUrl);
                CacheDirs.deleteCacheFile(key2);
            }
        }

        // Runs after a success and after a caught failure alike.
        setBackgroundResource(0);
    }
}
