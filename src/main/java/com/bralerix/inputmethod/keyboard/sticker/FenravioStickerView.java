/*
 * loadData starts the pack request, and the result lands in success or failure. A non-empty list
 * replaces the grid adapter with a pack adapter and hides the loading view. release clears pack
 * images and the adapter.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.fenravio.library.api.Callback;
import com.fenravio.library.api.FenravioApi;

import java.util.List;

/**
 * Grid of sticker packs fetched from the Fenravio API; this view is the callback for the request.
 */
public class FenravioStickerView extends StickerView implements Callback {
    Context context;

    public FenravioStickerView(Context context) {
        super(context);
        this.context = context;
    }

    public FenravioStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FenravioStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void loadData() {
        FenravioApi.get().getPacks(this);
    }

    @Override
    public final void release() {
        // super.release runs first; then each attached child's FenravioPackHolder image is cleared
        // and the adapter dropped, so loadData must run again to refill the grid.
        super.release();
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View view = gridView.getChildAt(i);
            if ((view != null) && (view.getTag() != null) && (view.getTag() instanceof FenravioPackHolder)) {
                ((FenravioPackHolder) view.getTag()).imageView.setImageDrawable(null);
            }
        }
        gridView.setAdapter(null);
    }

    @Override
    public void failure(RuntimeException exception) {
        Adapter adapter = gridView.getAdapter();
        // A failure shows the empty state only when nothing is listed yet, so packs from an
        // earlier success stay visible.
        if (adapter == null || adapter.getCount() == 0) {
            loadingContainer.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(Object data) {
        // data is taken as a raw List; null or empty shows the empty image and hides the bottom
        // layout, while the loading view and grid keep their visibility.
        List packs = (List) data;
        if ((packs != null) && (packs.size() != 0)) {
            FenravioPackAdapter fenravioPackAdapter = new FenravioPackAdapter(this);
            fenravioPackAdapter.setPacks(packs);
            fenravioPackAdapter.setClickListener(new FenravioPackClickListener(this));
            gridView.setAdapter(fenravioPackAdapter);
            gridView.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

}
