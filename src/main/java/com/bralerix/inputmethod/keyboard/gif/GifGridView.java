/*
 * Shows GIF search results in a grid and receives load events as a GridLoadListener. onDataReset
 * shows the progress view and reports the grid as hidden. showLoading swaps the contents for a
 * single loading item. onGifsLoaded rebuilds the list from the response and adds a loading item at
 * the end. releaseImages clears cell drawables and detaches the adapter. An optional
 * GifGridListener is told when the grid is shown or hidden.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.b.a.b.f_2;
import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.model.gif.GifData.DataEntity;
import com.bralerix.model.gif.GifData.DataEntity.ImagesEntity.Fixed_widthEntity;
import com.bralerix.model.gif.GifData.DataEntity.ImagesEntity.OriginalEntity;
import com.bralerix.utils.GridLoadListener;
import com.bralerix.utils.ProgressHelper;
import com.bralerix.utils.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class GifGridView extends GridView implements GridLoadListener {

    /**
     * Cleared and refilled on each load, then handed to the adapter through setItems.
     */
    private List<Data> items;
    private ProgressHelper progressHelper;

    public GifGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<Data>();
        setRecyclerListener(new GifRecycleListener(this));
        // Field initializers run before the constructor body, so scrollListener is already set
        // here.
        attachScrollListener(scrollListener);
    }

     public GifGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        items = new ArrayList<Data>();
        setRecyclerListener(new GifRecycleListener(this));
        attachScrollListener(scrollListener);
    }

    /**
     * Stays null until setCallback, so each notification checks it first.
     */
    private GifGridListener callback;
    protected OnScrollListener scrollListener = new GifScrollListener(this);


    @Override
    public final void onDataReset() {
        // progressHelper is null until setProgressView is called, and then show and hide are
        // skipped.
        if (progressHelper != null) {
            progressHelper.show();
        }
        if (callback != null) {
            callback.onGridHidden(this);
        }
    }

    public final void setProgressView(View view) {
        progressHelper = new ProgressHelper(view, this);
    }

    public final void attachScrollListener(OnScrollListener listener) {
        // The given listener is passed, wrapped, to setOnScrollListener, so it replaces any
        // earlier one.
        setOnScrollListener(new com.b.a.b.f.c(f_2.a(), listener));
    }

    public final void setCallback(GifGridListener callback) {
        this.callback = callback;
    }

    @Override
    public final void showLoading(String query) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        if (callback != null) {
            callback.onGridShown(this);
        }
        items.clear();
        // The placeholder uses the built-in loading drawable and carries the query.
        Data d = new Data("drawable://" + R.drawable.loading, "", "", 0, 0, Integer.MAX_VALUE, query);
        items.add(d);
        GifAdapter adapter = (GifAdapter)getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        setBackgroundResource(0);
    }

    @Override
    public final void onGifsLoaded(String category, String query, Object data, ResponseCallback responseCallback) {
        GifData gifData = (GifData)data;
        if (progressHelper != null) {
            progressHelper.hide();
        }
        if (callback != null) {
            callback.onGridShown(this);
        }
        // When the response or its list is null the previous items stay, and only the progress
        // view and callback are updated.
        if (gifData != null && gifData.getData() != null) {
            items.clear();
            int size = gifData.getData().size();
            // The loading item goes after all results: with 3 results the list holds 4 items, the
            // last being the loading image.
            Data d = new Data("drawable://" + R.drawable.loading, "", "", 0, 0, Integer.MAX_VALUE, query);
            for (int i = 0; i < size; i++) {
                DataEntity dataEntity = gifData.getData().get(i);
                Fixed_widthEntity still = dataEntity.getImages().getFixed_width();
                OriginalEntity original = dataEntity.getImages().getOriginal();
                // Each item takes the fixed-width image URL first, then the original's mp4 and
                // URL, with its position i in the response.
                Data item = new Data(still.getUrl(), original.getMp4(), original.getUrl(), 0, i, 0, query);
                items.add(item);
            }
            items.add(d);
            GifAdapter adapter = (GifAdapter)getAdapter();
            if (adapter != null) {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
        setBackgroundResource(0);
    }

    public final void releaseImages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children whose tag is a GifViewHolder have their image cleared; other children
            // are left as they are.
            if (child != null && child.getTag() != null && (child.getTag() instanceof GifViewHolder)) {
                ((GifViewHolder) child.getTag()).gifView.setImageDrawable(null);
            }
        }
        // Detaching the adapter afterwards leaves the grid empty until a new adapter is set.
        setAdapter(null);
    }
}
