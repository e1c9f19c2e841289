package com.squareup.loader;

/** Where a loaded image came from. */
public enum LoadedFrom {
    /**
     * PicassoDrawable shows images from memory at once, without a fade.
     */
    MEMORY,
    DISK,
    NETWORK
}
