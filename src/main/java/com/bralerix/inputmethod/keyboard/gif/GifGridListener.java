/*
 * Callbacks told when a GifGridView is shown or hidden.
 */
package com.bralerix.inputmethod.keyboard.gif;

public interface GifGridListener {
    void onGridHidden(GifGridView gifGridView);

    void onGridShown(GifGridView gifGridView);
}
