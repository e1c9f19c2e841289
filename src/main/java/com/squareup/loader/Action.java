package com.squareup.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/** One request for one target: what to show on success or error. The target is held weakly. */
abstract class Action<T> {
    final Picasso picasso;
    final Request request;
    final WeakReference<T> target;
    final int memoryPolicy;
    final int networkPolicy;
    final int errorResId;
    final Drawable errorDrawable;
    final String key;
    final Object tag;
    final boolean noFade;
    boolean cancelled;

    Action(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy, int errorResId,
           Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // Weak, so a pending request does not keep a view alive; get() may return null once the
        // target is collected.
        this.target = new WeakReference<T>(target);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        this.tag = tag;
        this.noFade = noFade;
    }

    abstract void showBitmap(Bitmap result, LoadedFrom from);

    abstract void showError();

    void cancel() {
        // Only sets the flag; whatever delivers the result has to check it.
        cancelled = true;
    }
}
