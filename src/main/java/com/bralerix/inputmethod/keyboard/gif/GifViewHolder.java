/*
 * Holds one grid cell's views and the Data entry it shows, and acts as the image loader's
 * callbacks for that cell. onLoadingStarted shows the progress wheel, onLoadingFailed hides it and
 * blanks the image, and a handles a finished load by URI scheme. A loaded file is shown only while
 * the holder's data still matches the URI, so a cell recycled for another item ignores an older
 * result.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralerix.model.gif.Data;
import com.bralerix.widget.ProgressWheel;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class GifViewHolder implements com.b.a.b.f.a_2, com.b.a.b.f.b_2 {
    public GifImageView gifView;
    public ProgressWheel progressWheel;
    public TextView label;
    private String url;
    private Data data;

    public final void setData(Data mData) {
        this.data = mData;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void onLoadingStarted(String imageUri, View view) {
        // The wheel appears only when the holder has data with a non-empty gifUrl.
        if (imageUri == null || view == null || this.data == null || TextUtils.isEmpty(this.data.gifUrl))
            return;
        this.progressWheel.setVisibility(View.VISIBLE);
        this.gifView.setImageResource(0);
    }


    public final void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 reason) {
        this.progressWheel.setVisibility(View.GONE);
        this.gifView.setImageResource(0);
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }

    public final void a(String imageUri, View view, Bitmap bitmap, File file) {
        String str;
        if (view != null) {
            this.progressWheel.setVisibility(View.GONE);
            if (imageUri == null) {
                try {
                    ((GifImageView) view).setImageDrawable(null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (imageUri.startsWith("drawable://")) {
                try {
                    GifImageView imageView = (GifImageView) view;
                    if (imageView != null) {
                        imageView.setImageResource(Integer.valueOf(imageUri.substring(imageUri.indexOf("://") + 3)));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (file != null || imageUri.startsWith("file://")) {
                if (file != null) {
                    str = file.getAbsolutePath();
                } else {
                    str = imageUri.substring(7);
                }
                // Proceeds only if the URI equals the current data's gifUrl; it then records the
                // file path in the data and shows the GIF from that file.
                if (!(this.data == null || TextUtils.isEmpty(this.data.gifUrl) || !imageUri.equals(this.data.gifUrl))) {
                    this.data.gifCacheFilePath = str;
                    try {
                        GifImageView imageView = (GifImageView) view;
                        if (imageView != null) {
                            imageView.setImageDrawable(new GifDrawable(str));
                            return;
                        }
                        return;
                    } catch (IOException | ClassCastException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
