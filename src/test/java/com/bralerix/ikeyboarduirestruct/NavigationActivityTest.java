package com.bralerix.ikeyboarduirestruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bralerix.application.IMEApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private NavigationActivity open(Intent intent) {
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    @Test
    public void appStartsAndTheExtraPicksThePage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IMEApplication);
        assertEquals(RuntimeEnvironment.getApplication(), IMEApplication.getInstance());

        NavigationActivity activity = open(new Intent().putExtra("currentFragment", "emoji"));
        assertEquals("emoji", activity.currentPage);
        assertTrue(activity.toolbar != null);
    }

    @Test
    public void pushExtrasWithoutAPageOpenTheThemePage() {
        NavigationActivity activity = open(new Intent().putExtra("push_id", 7L).putExtra("push_type", 3)
                .putExtra("push_data", "x"));
        assertEquals("theme", activity.currentPage);
    }
}
