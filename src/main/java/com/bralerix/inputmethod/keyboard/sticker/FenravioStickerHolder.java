/*
 * Holder for a sticker cell whose a callback places a loaded image into the cell and records where
 * that image lives on disk. A null URI clears the given view; a file ending in .gif is shown
 * animated from that file; any other file is shown through a copy with an edge drawn, which is
 * created and saved the first time. The chosen path is written to the holder's sticker, which the
 * click listeners later share.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FenravioStickerHolder extends StickerImageHolder {
    public FenravioStickerHolder() {
        super();
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage, File file) {
        // Loading is hidden first, whatever follows, including a null view or file.
        this.hideLoading();
        if(view != null) {
            // For a null URI the passed view is cleared and must be a GifImageView; a failed cast
            // is caught and printed.
            if(imageUri == null) {
                try {
                    ((GifImageView)view).setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(file != null) {
                String localPath = file.getAbsolutePath();
                // With no sticker bound, nothing is shown or recorded even though a file arrived.
                if(this.sticker != null) {
                    this.imageView.setVisibility(View.VISIBLE);
                    if(file.getPath().endsWith(".gif")) {
                        try {
                            this.imageView.setImageDrawable(new GifDrawable(file));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Static stickers are shown from a cached copy with an edge drawn around them
                        localPath = file.getAbsolutePath() + "edge.png";
                        // Example: /c/abc becomes /c/abcedge.png; once that file exists it is
                        // reused instead of decoding and drawing the edge again.
                        if(!(new File(localPath)).exists()) {
                            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if(decoded != null) {
                                // decodeFile returns an immutable bitmap, so the edge is drawn on
                                // a mutable ARGB_8888 copy.
                                Bitmap edged = BitmapLoader.addEdge(decoded.copy(Bitmap.Config.ARGB_8888, true));
                                BitmapLoader.saveBitmap(edged, localPath);
                                this.imageView.setImageBitmap(edged);
                            } else {
                                // When decoding fails nothing is saved or shown, and the sticker
                                // still gets the edge path below.
                                Log.e("Kika", "FenravioStickerHolder.onLoadingComplete bitmap null path: " + localPath);
                            }
                        } else {
                            this.imageView.setImageDrawable(Drawable.createFromPath(localPath));
                        }
                    }

                    // For gifs this is the loaded file's own path; for other images it is the edge
                    // copy's path.
                    this.sticker.stickerLocalPath = localPath;
                }
            }
        }

    }
}
