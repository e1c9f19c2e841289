/*
 * Shows the debug preferences screen as one fragment with no header list. The launching intent
 * gets rewritten each time it is read, and any fragment name is checked against a whitelist before
 * the framework loads it.
 */
package com.android.inputmethod.latin.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.android.inputmethod.latin.utils.FragmentWhitelist;
import com.ixlefen.ikeyboard.R;

public final class DebugSettingsActivity extends PreferenceActivity {
    private static final String fragmentClassName;

    static {
        fragmentClassName = DebugSettingsFragment.class.getName();
    }

    @Override
    public final Intent getIntent() {
        // Both extras are put on the intent on every call. PreferenceActivity therefore opens the
        // debug fragment directly and skips its header list.
        final Intent intent = super.getIntent();
        intent.putExtra(EXTRA_SHOW_FRAGMENT, DebugSettingsActivity.fragmentClassName);
        intent.putExtra(EXTRA_NO_HEADERS, true);
        return intent;
    }

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // A fragment name is accepted only when FragmentWhitelist reports it as whitelisted.
        return FragmentWhitelist.isWhitelisted(fragmentName);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.english_ime_debug_settings);
    }
}
