/*
 * Callback interface with one no-argument method signalling a thumbnail is ready.
 */
package com.torberio.fontsdk.callback;

public interface ThumbnailCallBack {

    public void onThumbnailReady();
}
