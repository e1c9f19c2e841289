/*
 * Receives the chosen GIF; GifItemClickListener passes the same string for both arguments.
 */
package com.bralerix.popup;

public interface OnGifSelectedListener {

    void onGifSelected(String name, String url);
}
