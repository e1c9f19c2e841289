/*
 * Lazily created singleton that passes Fenravio pack logo and sticker image URLs, at a requested
 * size, to the object from f_2.a() along with a target view, fixed display options and a listener.
 * The first getInstance call builds the instance from its context; later calls ignore their
 * argument.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.fenravio.library.StickerSize;
import com.fenravio.library.api.model.Pack;
import com.bralerix.model.sticker.BaseStickerDate;

public final class StickerImageLoader {
    /**
     * Set on the first getInstance call and never cleared; synchronized access keeps two threads
     * from both creating it.
     */
    private static StickerImageLoader instance;
    private f_2 imageLoader;
    private final d_2 displayOptions;

    private StickerImageLoader(Context context) {
        super();
        this.imageLoader = f_2.a();
        this.imageLoader.a(new com.b.a.b.i(context).b().c());
        this.displayOptions = (new e_2()).c().f();
    }

    public static synchronized StickerImageLoader getInstance(Context context) {
        if(instance == null) {
            instance = new StickerImageLoader(context);
        }

        return instance;
    }

    public final void loadPackLogo(Pack pack, ImageView imageView, StickerSize size, com.b.a.b.f.a_2 listener) {
        // pack.logo must be non-null; the logo URL for the requested size is used.
        this.imageLoader.a(pack.logo.getLogo(size), imageView, this.displayOptions, listener);
    }

    public final void loadStickerImage(BaseStickerDate sticker, StickerSize size, ImageView imageView, com.b.a.b.f.a_2 listener) {
        // This needs a sticker with a Fenravio sticker set, because the URL comes from it.
        String imageUrl = sticker.mFenravioSticker.getImageUrl(size);
        this.imageLoader.a(imageUrl, imageView, this.displayOptions, listener);
    }
}
