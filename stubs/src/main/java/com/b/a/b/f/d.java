// Stand-in for the app's obfuscated copy of Universal-Image-Loader's SimpleImageLoadingListener
// (com.b.a.b.f.d): a listener that does nothing, for subclasses to override.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

public class d implements a_2 {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, File file) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
