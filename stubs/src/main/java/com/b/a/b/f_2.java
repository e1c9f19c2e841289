// Stand-in for the app's obfuscated copy of Universal-Image-Loader's ImageLoader (com.b.a.b.f_2):
// the members the app calls, handed on to universal-image-loader 1.9.5 (com.nostra13...).
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.a.a.a;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {
    private static volatile f_2 instance;

    private final ImageLoader loader = ImageLoader.getInstance();

    protected f_2() {
    }

    /** getInstance */
    public static f_2 a() {
        if (instance == null) {
            synchronized (f_2.class) {
                if (instance == null) {
                    instance = new f_2();
                }
            }
        }
        return instance;
    }

    /** init(configuration) */
    public synchronized void a(h configuration) {
        loader.init(configuration.configuration);
    }

    /** isInited */
    public boolean b() {
        return loader.isInited();
    }

    /** clearMemoryCache */
    public void c() {
        // Before init this does nothing, where the library's clearMemoryCache throws
        // IllegalStateException.
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }

    /** getDiskCache */
    public a d() {
        // Before init this wraps null, where the library's getDiskCache throws.
        return new a(loader.isInited() ? loader.getDiskCache() : null);
    }

    /** stop: running and queued loads are dropped */
    public void g() {
        if (loader.isInited()) {
            loader.stop();
        }
    }

    /** cancelDisplayTask(imageView) */
    public void a(ImageView imageView) {
        if (loader.isInited()) {
            loader.cancelDisplayTask(imageView);
        }
    }

    /** displayImage(uri, imageView) */
    public void a(String uri, ImageView imageView) {
        a(uri, imageView, null, null, null);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        a(uri, imageView, options, null, null);
    }

    public void a(String uri, ImageView imageView, com.b.a.b.f.a_2 listener) {
        a(uri, imageView, null, listener, null);
    }

    public void a(String uri, ImageView imageView, d_2 options, com.b.a.b.f.a_2 listener) {
        a(uri, imageView, options, listener, null);
    }

    /**
     * displayImage(uri, imageView, options, listener, progressListener). The listener's completion
     * also gets the image's file: the local file of a file:// uri, else its disk-cache file.
     * The loader is set up with the app's configuration the first time if nothing has set it up.
     */
    public void a(String uri, ImageView imageView, d_2 options, com.b.a.b.f.a_2 listener,
            com.b.a.b.f.b_2 progressListener) {
        // The library throws IllegalStateException when display is called before init; this sets
        // up the app's configuration instead.
        if (!loader.isInited()) {
            a(new i(imageView.getContext().getApplicationContext()).c());
        }
        loader.displayImage(uri, imageView, options == null ? null : options.options,
                listener == null ? null : new ListenerAdapter(listener), null);
    }

    private final class ListenerAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        private final com.b.a.b.f.a_2 listener;

        ListenerAdapter(com.b.a.b.f.a_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(String imageUri, android.view.View view) {
            listener.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageUri, android.view.View view,
                com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            listener.onLoadingFailed(imageUri, view, new com.b.a.b.a.b_2(failReason));
        }

        @Override
        public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
            java.io.File file = null;
            if (imageUri != null) {
                if (com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.ofUri(imageUri)
                        == com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE) {
                    file = new java.io.File(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(imageUri));
                } else if (loader.getDiskCache() != null) {
                    file = loader.getDiskCache().get(imageUri);
                }
            }
            listener.a(imageUri, view, loadedImage, file);
        }

        @Override
        public void onLoadingCancelled(String imageUri, android.view.View view) {
            listener.onLoadingCancelled(imageUri, view);
        }
    }
}
