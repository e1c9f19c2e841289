package com.android.inputmethod.latin.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.ixlefen.ikeyboard.R;

/**
 * The debug settings page: switches kept in the default shared preferences.
 */
public final class DebugSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The switches come from prefs_for_debug; PreferenceFragment saves them to the default
        // shared preferences.
        addPreferencesFromResource(R.xml.prefs_for_debug);
    }
}
