package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.os.AsyncTask;

import com.bralerix.font.FontInfo;
import com.torberio.fontsdk.FontManager;
import com.torberio.fontsdk.bean.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the fonts downloaded through the font store (FontManager's installed fonts) off the main
 * thread and hands them to the DownloadedFontsCallback as FontInfo entries.
 */
public final class DownloadedFontsTask extends AsyncTask<Void, Void, List<FontInfo>> {
    private final Activity activity;
    private final DownloadedFontsCallback callback;

    /**
     * The last two arguments are not kept.
     */
    public DownloadedFontsTask(Activity activity, DownloadedFontsCallback callback, Object unused1, Object unused2) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected List<FontInfo> doInBackground(Void... params) {
        List<FontInfo> fonts = new ArrayList<FontInfo>();
        // Each element is cast to Font; any other type throws on the worker thread.
        for (Object o : FontManager.loadCachedFonts()) {
            Font font = (Font) o;
            fonts.add(new FontInfo(font.getName(), null, font.getZhLocalPath(), font.getEnLocalPath(), false));
        }
        return fonts;
    }

    @Override
    protected void onPostExecute(List<FontInfo> fonts) {
        // The results are dropped when the activity is finishing or there is no callback.
        if (activity.isFinishing() || callback == null) {
            return;
        }
        // The count comes first, then the list.
        callback.onCount(fonts.size());
        callback.onFonts(fonts);
    }
}
