package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.torberio.fontsdk.FontManager;
import com.torberio.fontsdk.bean.Font;

/**
 * Lists the installed (downloaded) fonts; the online font page tells it of each new one.
 */
public class FontSettingsFragment extends ListFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in a field initializer, so onFontDownloaded drops fonts that
        // arrive before this while the adapter is still null.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        for (Object font : FontManager.loadCachedFonts()) {
            onFontDownloaded((Font) font);
        }
        setListAdapter(adapter);
    }

    public void onFontDownloaded(Font font) {
        // The name is the key: a font whose name is already listed is not added again.
        if (adapter != null && adapter.getPosition(font.getName()) < 0) {
            adapter.add(font.getName());
        }
    }
}
