package com.bralerix.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.ixlefen.ikeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RainPopupTest {

    /** The keyboard's input view shows the rain when it starts; none of an earlier test may stay. */
    @Before
    public void dropPopups() {
        PopupManager.getInstance().dismissAll();
    }

    /**
     * Prefix match, so anything logged after the event name still counts; a log under another tag
     * never does.
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rainRunsThreeSecondsThenTheThemeCardOpensTheThemePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        RainPopup rain = RainPopup.getInstance();
        PopupManager.getInstance().show(anchor, rain);
        assertTrue(rain.isShowing());
        assertTrue(logged("thanksgiving_keyboard/rain/item"));

        // Moves the main looper clock 3000 ms ahead, the full run of the rain, so its end-of-run
        // callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(rain.isShowing());
        // the rain ran to its end once, so it does not come back
        assertNull(RainPopup.getInstance());

        // The card is not held by the test, so it is found as the latest popup window the
        // application opened.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        card.getContentView().findViewById(R.id.theme_promo_get).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("theme", page.getStringExtra("currentFragment"));
        assertFalse(card.isShowing());
    }

    @Test
    public void rainClosedEarlyIsLoggedAndShowsAgainLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupManager.getInstance().show(activity.getWindow().getDecorView(), RainPopup.getInstance());
        // Dismissing before the 3000 ms are up counts as closing early: rain_error is logged with
        // n=0, no card opens, and getInstance stays non-null.
        PopupManager.getInstance().dismissAll();
        assertTrue(logged("thanksgiving_keyboard/rain_error/item n=0."));
        assertFalse(logged("thanksgiving_keyboard/card_show"));
        assertTrue(RainPopup.getInstance() != null);
    }
}
