/*
 * Accepts only files whose names end in lowercase ".gif", for listing a folder's GIFs.
 */
package com.bralerix.inputmethod.keyboard.gif;

import java.io.File;
import java.io.FileFilter;

final class GifFileFilter implements FileFilter {
    public final boolean accept(File file) {
        return GifFileUtils.isGifFile(file.getName());
    }

    GifFileFilter() {
    }
}
