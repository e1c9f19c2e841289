/*
 * Holds the result of scanning one directory: its path and the absolute paths of its images.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import java.util.ArrayList;

public final class StickerFolder {
    /**
     * Stays 0 until StickerScanTask copies the size of imagePaths into it.
     */
    public int imageCount;
    public ArrayList<String> imagePaths;
    public String path;

    public StickerFolder() {
        this.imageCount = 0;
        this.imagePaths = new ArrayList<>();
    }
}
