package com.squareup.loader;

import android.content.Context;

/** The loader's shared state that actions read. */
public class Picasso {
    final Context context;
    final boolean debugging;

    public Picasso(Context context, boolean debugging) {
        // The application context, so a long-lived loader never holds on to an activity.
        this.context = context.getApplicationContext();
        this.debugging = debugging;
    }
}
