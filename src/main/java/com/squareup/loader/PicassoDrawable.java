package com.squareup.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/** Puts a loaded bitmap into an image view, fading it in unless it came from memory or fading is off. */
final class PicassoDrawable {
    static final int FADE_DURATION = 200;

    static void setBitmap(ImageView target, Context context, Bitmap bitmap, LoadedFrom loadedFrom, boolean noFade,
                          boolean debugging) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Images from memory, or with fading turned off, are shown at once.
        if (noFade || loadedFrom == LoadedFrom.MEMORY) {
            target.setImageDrawable(drawable);
            return;
        }
        // With nothing shown yet, the fade starts from transparent (colour 0).
        Drawable placeholder = target.getDrawable() != null ? target.getDrawable() : new ColorDrawable(0);
        TransitionDrawable fade = new TransitionDrawable(new Drawable[] {placeholder, drawable});
        target.setImageDrawable(fade);
        // Fades over 200 ms from the old drawable to the new bitmap.
        fade.startTransition(FADE_DURATION);
    }
}
