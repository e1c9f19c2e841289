/*
 * Holds one online sticker cell's entry and switches between its image and its progress bar while
 * the image loads. StickerClickListener reads the entry through getEntry after fetching this
 * holder from the view's tag. When a(...), onLoadingCancelled or onLoadingFailed is called, the
 * image is shown again; onLoadingStarted shows the progress bar instead.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.io.File;

final class StickerViewHolder extends StickerViewHolderBase implements a_2 {
    public ProgressBar progressBar;
    private StickerOnLineEntry entry;
    final OnlineStickerView stickerView;

    StickerViewHolder(final OnlineStickerView onlineStickerView) {
        stickerView = onlineStickerView;
    }

    public final StickerOnLineEntry getEntry() {
        return entry;
    }

    public final void setEntry(final StickerOnLineEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap, final File file) {
        showImageHideProgress();
    }

    /**
     * Does nothing when progressBar is null, so cells without a bar keep their image visibility as
     * it is.
     */
    public final void showImageHideProgress() {
        if (null != progressBar) {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadingCancelled(final String s, final View view) {
        showImageHideProgress();
    }

    @Override
    public final void onLoadingFailed(final String s, final View view, final b_2 failReason) {
        showImageHideProgress();
    }

    @Override
    public final void onLoadingStarted(final String s, final View view) {
        if (null != progressBar) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
