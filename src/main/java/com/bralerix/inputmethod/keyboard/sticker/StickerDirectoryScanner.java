/*
 * Finds the image files directly inside one directory, with no recursion into subdirectories, and
 * returns them as a StickerFolder. StickerScanTask calls scanFolder on a background thread.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public final class StickerDirectoryScanner {
    /**
     * Built lazily on the first file that passes the size and dot checks, then reused for every
     * later scan.
     */
    static LinkedList<String> imageExtensions;
    public static ArrayList<StickerFolder> folders;

    static {
        imageExtensions = null;
        folders = new ArrayList<>();
    }

    // Collects the image files directly inside the folder that are smaller than 300 KB
    static StickerFolder scanFolder(final String directoryPath) {
        final File[] listFiles = new File(directoryPath).listFiles();
        final StickerFolder folder = new StickerFolder();
        folder.path = directoryPath;
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; ++i) {
                final File file = listFiles[i];
                if (!file.isDirectory()) {
                    final String name = file.getName();
                    // Files with no dot are skipped. The limit is 307200 bytes (300 × 1024), so a
                    // file of exactly 307200 bytes is rejected.
                    if (name.indexOf(".") >= 0 && file.length() < 307200L) {
                        // Only the text after the last dot counts, in upper case: "cat.Png" gives
                        // "PNG" and is kept, while "pack.tar.gz" gives "GZ" and is skipped.
                        final String upperCase = name.substring(name.lastIndexOf(".") + 1, name.length()).toUpperCase();
                        if (imageExtensions == null) {
                            (imageExtensions = new LinkedList<String>()).add("JPEG");
                            imageExtensions.add("JPG");
                            imageExtensions.add("PNG");
                            imageExtensions.add("GIF");
                        }
                        if (imageExtensions.contains(upperCase)) {
                            folder.imagePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return folder;
    }
}
