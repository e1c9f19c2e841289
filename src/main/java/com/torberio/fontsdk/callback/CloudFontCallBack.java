/*
 * Callback interface that hands a loaded Typeface to its implementer.
 */
package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

public interface CloudFontCallBack {

    public abstract void onTypefaceLoaded(Typeface typeface);

}
