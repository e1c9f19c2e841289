/*
 * Shows the dictionary settings screen by adding one dictionary fragment to the content area, and
 * logs that the screen was shown. It closes itself when one fixed menu item id is selected.
 */
package com.android.inputmethod.latin.settings;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

public class DictionaryActivity extends FragmentActivity {
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (bundle == null) {
            DictionaryFragment dictionaryFragment = new DictionaryFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, dictionaryFragment).commit();
        }
        AnalyticsLogger.logEvent(getBaseContext(), "settings_lang_dict", "show", "item");
        getActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A match finishes the activity and reports the event as handled. Any other item falls
        // through to the default handling.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
