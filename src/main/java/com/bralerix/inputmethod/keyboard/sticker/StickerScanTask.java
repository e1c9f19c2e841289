/*
 * Scans one directory on a background thread with StickerDirectoryScanner, then reports on the UI
 * thread through StickerScanCallback. The scanner instance is used only as the lock around the
 * found-folder callback; the scan itself is static.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.os.AsyncTask;

public final class StickerScanTask extends AsyncTask {
    private StickerScanCallback callback;
    private String directoryPath;
    private StickerFolder folder;
    final StickerDirectoryScanner scanner;

    public StickerScanTask(final StickerDirectoryScanner scanner, final StickerScanCallback callback, final String directoryPath) {
        this.scanner = scanner;
        this.callback = callback;
        this.directoryPath = directoryPath;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        folder = StickerDirectoryScanner.scanFolder(directoryPath);
        return null;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // A folder with no qualifying images, including a directory that could not be listed, goes
        // to onNoFolders. Otherwise imageCount is filled in before the callback sees the folder.
        if (!folder.imagePaths.isEmpty()) {
            folder.imageCount = folder.imagePaths.size();
            synchronized (scanner) {
                callback.onFolderFound(folder);
            }
        } else {
            callback.onNoFolders();
        }
    }
}
