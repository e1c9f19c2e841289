package com.squareup.loader;

/** Told when an image request into a view ends. */
public interface Callback {
    void onSuccess();

    /**
     * Called instead of onSuccess when the image could not be loaded.
     */
    void onError();
}
