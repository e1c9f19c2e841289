// Stand-in for the app's obfuscated copy of Universal-Image-Loader's PauseOnScrollListener
// (com.b.a.b.f.c): pauses loading while a list is flung, handed on to universal-image-loader 1.9.5.
package com.b.a.b.f;

import android.widget.AbsListView;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class c extends PauseOnScrollListener {
    /** Pauses on fling only, and passes every scroll event on to listener. */
    public c(f_2 loader, AbsListView.OnScrollListener listener) {
        // The loader argument is ignored and the shared instance is paused, unlike the library,
        // which pauses the loader it is given.
        super(ImageLoader.getInstance(), false, true, listener);
    }
}
