package com.android.inputmethod.latin.utils;

import com.android.inputmethod.latin.settings.DebugSettingsFragment;

import java.util.HashSet;

/**
 * The fragments a settings activity may show when an intent names one.
 */
public final class FragmentWhitelist {
    private static final HashSet<String> VALID = new HashSet<String>();

    static {
        VALID.add(DebugSettingsFragment.class.getName());
    }

    private FragmentWhitelist() {
    }

    public static boolean isWhitelisted(String fragmentName) {
        // Only an exact match on the fully qualified class name passes; null and subclass names do
        // not.
        return VALID.contains(fragmentName);
    }
}
