package com.android.inputmethod.latin.settings;

import com.bralerix.font.FontInfo;

import java.util.List;

/**
 * Receives the downloaded fonts that DownloadedFontsTask found: first their count, then the list.
 */
public interface DownloadedFontsCallback {
    /**
     * Called before onFonts with the size of the same list.
     */
    void onCount(int total);

    void onFonts(List<FontInfo> fonts);
}
