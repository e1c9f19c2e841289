/*
 * Holds one sticker cell's GifImageView and optional progress bar, and reacts to image loading
 * events for them. A start shows the progress bar, and every end event hides it. A completed load
 * is applied only when its URI matches the sticker's remote URL or its local path as a file URI.
 * Files ending in .gif become a GifDrawable, other files are decoded as bitmaps, and the path used
 * is written back to stickerLocalPath.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class StickerImageHolder implements com.b.a.b.f.a_2, com.b.a.b.f.b_2 {
    public BaseStickerDate sticker;
    public GifImageView imageView;
    public ProgressBar progressBar;

    /**
     * Without a progress bar, the image view shows the error drawable instead.
     */
    protected final void showLoading() {
        if (progressBar != null) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.error);
        }
    }

    @Override
    public void a(final String imageUri, final View view, final Bitmap bitmap, File file) {
        // Loading has ended whatever the outcome, so the progress bar is hidden before any check.
        hideLoading();

        if (view == null) {
            return;
        }

        // A null URI clears the view's drawable; the cast expects the view to be a GifImageView.
        if (imageUri == null) {
            try {
                ((GifImageView) view).setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Nothing is shown for a holder with no sticker, or one with neither a remote URL nor
            // a local path.
            if (sticker == null || (TextUtils.isEmpty(sticker.stickerUrl) && TextUtils.isEmpty(sticker.stickerLocalPath))) {
                return;
            }
            // The local path is wrapped as a file-scheme URI so it can be compared with imageUri.
            String uri = ImageDownloader.Scheme.FILE.wrap(sticker.stickerLocalPath);
            // only show the result if the holder still belongs to the loaded sticker
            if (imageUri.equals(sticker.stickerUrl) || imageUri.equals(uri)) {
                // The delivered file takes precedence over the stored local path. With neither,
                // the bitmap passed in is shown as is.
                String filePath = (file != null && file.getPath() != null) ? file.getAbsolutePath() : sticker.stickerLocalPath;
                if (filePath == null) {
                    imageView.setImageBitmap(bitmap);
                } else if (filePath.endsWith(".gif")) {
                    try {
                        imageView.setImageDrawable(new GifDrawable(filePath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        imageView.setImageBitmap(BitmapLoader.decodeFile(filePath));
                    } catch (Exception e) {
                        System.gc();
                    }
                }
                // Recording the path lets a later call match imageUri against the file URI of this
                // path.
                sticker.stickerLocalPath = filePath;
            }
        }
    }

    protected final void hideLoading() {
        if (progressBar != null) {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        hideLoading();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
        hideLoading();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // A null URI never shows loading, and neither does a holder whose view or sticker source
        // is missing.
        if (imageUri != null) {
            if (view == null || sticker == null || (TextUtils.isEmpty(sticker.stickerUrl) && TextUtils.isEmpty(sticker.stickerLocalPath))) {
                return;
            }
            showLoading();
        }
    }
}
