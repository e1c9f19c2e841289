// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoadingListener
// (com.b.a.b.f.a_2). As in the app's copy, the completion callback a(...) also gets the file.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

public interface a_2 {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 failReason);

    /** onLoadingComplete, with the image's local file (null when there is none) */
    void a(String imageUri, View view, Bitmap loadedImage, File file);

    void onLoadingCancelled(String imageUri, View view);
}
