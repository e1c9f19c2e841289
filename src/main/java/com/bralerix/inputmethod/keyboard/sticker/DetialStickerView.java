/*
 * Sticker detail grid filled from two sources. A folder scan started by onStickerPicked delivers
 * local image paths to onFolderFound, and onStickersLoaded receives sticker objects directly. Each
 * result is wrapped in BaseStickerDate items and shown through a new adapter that carries the
 * click listener set beforehand. An empty sticker list always switches to the empty image, while
 * onNoFolders does so only when the grid has nothing. clearStickers empties the grid and the
 * listener before the next load.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import com.fenravio.library.api.model.Sticker;
import com.bralerix.model.sticker.BaseStickerDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetialStickerView extends StickerView implements StickerCallback, StickerScanCallback {

    private OnClickListener clickListener;
    private Context context;

    public DetialStickerView(Context context) {
        super(context);
        this.context = context;
    }

    public DetialStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DetialStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void loadData() {
    }

    public final void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onFolderFound(StickerFolder folder) {
        // A null folder or one with no images is ignored without any change to the view; a
        // positive count with no paths still reaches onNoFolders.
        if ((folder != null) && (folder.imageCount > 0)) {
            // The adapter takes clickListener as it stands now, so setClickListener must come
            // before the scan result arrives.
            StickerAdapter adapter = new StickerAdapter(this.context, this.clickListener);
            List<BaseStickerDate> items = new ArrayList<>();
            for (String str : folder.imagePaths) {
                BaseStickerDate item = new BaseStickerDate();
                item.stickerLocalPath = str;
                items.add(item);
            }
            if (items.size() == 0) {
                onNoFolders();
            } else {
                adapter.setStickers(items);
                this.gridView.setAdapter(adapter);
                this.gridView.setVisibility(VISIBLE);
                this.loadingContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void onStickerPicked(String path, String category) {
        StickerDirectoryScanner scanner = new StickerDirectoryScanner();
        // The scanner's shared static folder list is emptied before each scan so folders from an
        // earlier pick are not mixed in; the task runs on the thread pool with this view as
        // callback.
        StickerDirectoryScanner.folders.clear();
        new StickerScanTask(scanner, this, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onStickersLoaded(List<Sticker> stickers, String category) {
        // Null or empty input falls through to the empty state below; otherwise every Sticker is
        // wrapped in a BaseStickerDate, and the loop returns once the iterator is done.
        if ((stickers != null) && (stickers.size() != 0)) {
            this.gridView.setVisibility(VISIBLE);
            ArrayList items = new ArrayList();
            Iterator iterator = stickers.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    StickerGridAdapter adapter = new StickerGridAdapter(this.context, this.clickListener);
                    adapter.setStickers(items);
                    this.gridView.setAdapter(adapter);
                    this.loadingContainer.setVisibility(GONE);
                    return;
                }
                Sticker sticker = (Sticker) iterator.next();
                BaseStickerDate item = new BaseStickerDate();
                item.mFenravioSticker = sticker;
                items.add(item);
            }
        }
        this.loadingContainer.setVisibility(VISIBLE);
        this.emptyImage.setVisibility(VISIBLE);
        this.bottomLayout.setVisibility(GONE);
        this.gridView.setVisibility(GONE);
    }

    @Override
    public final void onNoFolders() {
        if (this.gridView != null) {
            Adapter adapter = this.gridView.getAdapter();
            // The empty state is shown only when the grid has nothing to show, so a grid filled by
            // an earlier result stays as it is.
            if ((adapter == null) || (adapter.getCount() == 0)) {
                this.loadingContainer.setVisibility(VISIBLE);
                this.emptyImage.setVisibility(VISIBLE);
                this.bottomLayout.setVisibility(GONE);
                this.gridView.setVisibility(GONE);
            }
        }
    }

    public final void clearStickers() {
        // Only children currently attached to the grid are visited; images of holders tagged as
        // StickerImageHolder are dropped before the adapter goes.
        for (int i = 0; i < gridView.getChildCount(); ++i) {
            View child = gridView.getChildAt(i);
            if ((child != null) && (child.getTag() != null) && ((child.getTag() instanceof StickerImageHolder))) {
                ((StickerImageHolder) child.getTag()).imageView.setImageDrawable(null);
            }
        }
        gridView.setAdapter(null);
        // The listener goes too, so a new one must be set before the next load or new adapters get
        // null.
        clickListener = null;
        // The loading view comes back and the empty image is hidden for the next load.
        loadingContainer.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        emptyImage.setVisibility(GONE);
    }
}
