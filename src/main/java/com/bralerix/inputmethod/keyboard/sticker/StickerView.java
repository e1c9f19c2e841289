/*
 * Base frame for the sticker tabs. Every constructor inflates emoji_grid_view into this frame and
 * looks up the grid, loading container, bottom bar and empty image that subclasses use. loadData
 * and release do nothing here, and subclasses override them. setListener stores the
 * StickerCallback for subclasses.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StickerView extends FrameLayout {

    protected StickerCallback listener;
    protected StickerGridView gridView;
    protected LinearLayout bottomLayout;
    protected FrameLayout loadingContainer;
    protected ImageView emptyImage;

    public StickerView(Context context) {
        super(context);
        initView(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.emoji_grid_view, this);

        // Cast to StickerGridView, so the layout must use that class for gifter_grid.
        gridView = (StickerGridView) findViewById(R.id.gifter_grid);
        loadingContainer = (FrameLayout) findViewById(R.id.loading_container);
        bottomLayout = (LinearLayout) findViewById(R.id.section_bottom_container);
        emptyImage = (ImageView) findViewById(R.id.loading_img);
    }

    public final void setListener(final StickerCallback callback) {
        listener = callback;
    }

    public void loadData() {}

    public void release() {}
}
