package com.android.inputmethod.latin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.widget.ListAdapter;

import com.bralerix.utils.CacheDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

/** U4: the debug settings and dictionary settings screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void debugSettingsShowItsSwitchesAndDictionariesListTheInstalledOnes() throws Exception {
        DebugSettingsActivity debug = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        assertEquals("Debug settings", debug.getTitle().toString());
        Fragment shown = debug.getFragmentManager().getFragments().get(0);
        CheckBoxPreference mode = (CheckBoxPreference) ((PreferenceFragment) shown).findPreference("debug_mode");
        assertEquals("Debug mode", mode.getTitle().toString());
        // The debug screen accepts only its own fragment by class name.
        assertTrue(debug.isValidFragment(DebugSettingsFragment.class.getName()));
        assertFalse(debug.isValidFragment(DictionaryFragment.class.getName()));

        String dir = CacheDirs.getDictionaryDir(RuntimeEnvironment.getApplication());
        // The directory must exist or createNewFile throws IOException; only the ".dict" file is
        // listed, the ".tmp" one is not, so the count is 1.
        new File(dir, "main_e_en.dict").createNewFile();
        new File(dir, "main_e_de.dict.tmp").createNewFile();
        DictionaryActivity dictionaries = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ListAdapter list = ((ListFragment) dictionaries.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getListAdapter();
        assertEquals(1, list.getCount());
        assertEquals("main_e_en.dict", list.getItem(0));
        // The home item is handled and finishes the screen.
        assertTrue(dictionaries.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(dictionaries.isFinishing());
    }

    @Test
    public void theDictionaryScreenShowsOneListAfterRotation() {
        // recreate stands in for a rotation; one fragment afterwards means the list is not added a
        // second time.
        DictionaryActivity dictionaries = Robolectric.buildActivity(DictionaryActivity.class).setup().recreate().get();
        assertEquals(1, dictionaries.getSupportFragmentManager().getFragments().size());
    }
}
