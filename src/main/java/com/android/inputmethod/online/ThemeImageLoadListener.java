/*
 * Listener passed with each left-hand theme icon load in ThemeListAdapter; each override forwards
 * its arguments unchanged to com.b.a.b.f.d, and onLoadingFailed also builds a text from the fail
 * reason before forwarding.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

final class ThemeImageLoadListener extends com.b.a.b.f.d {
    final ThemeListAdapter adapter;

    ThemeImageLoadListener(ThemeListAdapter themeListAdapter) {
        adapter = themeListAdapter;
    }

    @Override
    public final void a(String imageUri, View view, Bitmap bitmap, File file) {
        super.a(imageUri, view, bitmap, file);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
        StringBuilder reason = new StringBuilder("onLoadingFailed  ");
        reason.append(failReason);
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }

}
