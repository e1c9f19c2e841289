package com.bralerix.utils;

/**
 * The type of the last argument of GridLoadListener.onGifsLoaded; no caller uses it, and GifLoader passes null.
 */
public interface ResponseCallback {
}
