package com.squareup.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewAction extends Action<ImageView> {
    Callback callback;

    ImageViewAction(Picasso picasso, ImageView imageView, Request data,
                    int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag,
                    Callback callback, boolean noFade) {
        super(picasso, imageView, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key,
                tag, noFade);
        this.callback = callback;
    }

    @Override
    public final void showError() {
        ImageView target = this.target.get();
        if (target == null) {
            return;
        }
        if (errorResId != 0) {
            target.setImageResource(errorResId);
        } else if (errorDrawable != null) {
            target.setImageDrawable(errorDrawable);
        }
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void showBitmap(Bitmap result, LoadedFrom from) {
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }
        ImageView target = this.target.get();
        if (target == null) {
            return;
        }
        Context context = picasso.context;
        boolean debugging = picasso.debugging;
        PicassoDrawable.setBitmap(target, context, result, from, noFade, debugging);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    final void cancel() {
        super.cancel();
        if (callback != null) {
            callback = null;
        }
    }
}
