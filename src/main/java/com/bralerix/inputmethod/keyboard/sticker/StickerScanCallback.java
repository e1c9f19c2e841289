/*
 * Receives the result of a single StickerScanTask: either one folder that has images, or notice
 * that no images were found.
 */
package com.bralerix.inputmethod.keyboard.sticker;

public interface StickerScanCallback {
    void onFolderFound(StickerFolder folder);

    void onNoFolders();
}
