package com.bralerix.ikeyboarduirestruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.online.FontOnlineFragment;
import com.android.inputmethod.online.ThemeRecommendFragment;
import com.bralerix.application.IMEApplication;
import com.bralerix.theme2.CustomThemeActivity2;
import com.ixlefen.ikeyboard.R;
import com.torberio.download.FontDownloadTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private NavigationActivity open(Intent intent) {
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    private static Fragment page(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void appStartsAndTheExtraPicksThePage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IMEApplication);
        assertEquals(RuntimeEnvironment.getApplication(), IMEApplication.getInstance());

        FontDownloadTest.wifi(true);
        NavigationActivity fonts = open(new Intent().putExtra("currentFragment", "fonts"));
        assertTrue(page(fonts) instanceof FontOnlineFragment);
        NavigationActivity emoji = open(new Intent().putExtra("currentFragment", "emoji"));
        assertEquals("emoji", ((TextView) ((ViewGroup) emoji.findViewById(R.id.content_frame)).getChildAt(0))
                .getText().toString());
        assertTrue(emoji.toolbar != null);
    }

    @Test
    public void pushExtrasWithoutAPageOpenTheThemePageWhichOffersTheThemeEditor() {
        NavigationActivity activity = open(new Intent().putExtra("push_id", 7L).putExtra("push_type", 3)
                .putExtra("push_data", "x"));
        assertTrue(page(activity) instanceof ThemeRecommendFragment);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(CustomThemeActivity2.class.getName(), menu.getItem(0).getIntent().getComponent().getClassName());
    }
}
