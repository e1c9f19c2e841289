package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.popup.PopupManager;
import com.bralerix.popup.RainPopup;
import com.bralerix.sound.KeySoundPlayer;
import com.bralerix.theme2.Theme;
import com.bralerix.theme2.ThemeManager;
import com.ixlefen.ikeyboard.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The themes, popups and key sounds as the input method joins them. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardThemeJoinTest {
    private LatinIME ime;

    /** Process singletons: a fresh theme registry, so no theme applied here stays current for later tests. */
    @After
    public void dropThemeManager() throws Exception {
        // The name must match ThemeManager's static field; if it is renamed, getDeclaredField
        // throws NoSuchFieldException and every test here fails in setup.
        Field instance = ThemeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        // Also cleared before each test, so a theme left current by a test in another class does
        // not leak in.
        dropThemeManager();
        // no popup left over from an earlier test
        PopupManager.getInstance().dismissAll();
        // The input view goes under the field in a real activity's content, so it is attached to a
        // window as it is on a device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        ime = LatinIMETest.startOver(field);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(ime.onCreateInputView());
        activity.setContentView(screen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View shownInputView() {
        // The theme background is set on the keyboard view's parent, not on the keyboard view
        // itself.
        return (View) ime.keyboardView.getParent();
    }

    @Test
    public void keyboardTakesTheCurrentThemesBackgroundAndIsRebuiltWhenAThemeIsApplied() {
        // the built-in theme has no background of its own: the default one
        assertEquals(0xFF37474F, ((GradientDrawable) shownInputView().getBackground()).getColor().getDefaultColor());

        ThemeManager manager = ThemeManager.getInstance();
        // setCurrentTheme returns true once applied; the next onStartInputView rebuilds the view
        // and consumes FontSettings.themeChanged.
        assertTrue(manager.setCurrentTheme(manager.getThemeByName("concise")));
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(0xFF004D40, ((ColorDrawable) shownInputView().getBackground()).getColor());
        assertFalse(FontSettings.themeChanged);
    }

    @Test
    public void eachKeyPlaysTheSoundOfItsType() {
        // The player the input method built itself can play before it is swapped out below.
        assertTrue(ime.keySoundPlayer.canPlay());
        final List<Integer> effects = new ArrayList<Integer>();
        // Records effect types instead of playing them, in press order, so index 0 is the delete
        // key.
        ime.keySoundPlayer = new KeySoundPlayer(new AudioManager(ime) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                effects.add(effectType);
            }
        });
        ime.onPressKey(LatinIME.CODE_DELETE, 0, true);
        ime.onPressKey(' ', 0, true);
        ime.onPressKey('\n', 0, true);
        ime.onPressKey('a', 0, true);
        assertEquals(AudioManager.FX_KEYPRESS_DELETE, (int) effects.get(0));
        assertEquals(AudioManager.FX_KEYPRESS_SPACEBAR, (int) effects.get(1));
        assertEquals(AudioManager.FX_KEYPRESS_RETURN, (int) effects.get(2));
        assertEquals(AudioManager.FX_KEYPRESS_STANDARD, (int) effects.get(3));
    }

    @Test
    public void rainThenThePromoCardShowOverTheKeyboardWhenTheInputViewStartsUntilTheRainRanOnce() {
        ime.onStartInputView(new EditorInfo(), false);
        idle();
        // the rain ran its three seconds over the keyboard, then the theme card came
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertNotNull(card.getContentView().findViewById(R.id.theme_promo_get));
        // The rain popup is gone once it has run.
        assertNull(RainPopup.getInstance());

        card.dismiss();
        ime.onStartInputView(new EditorInfo(), false);
        idle();
        // The same card is still the latest popup: a second start shows neither rain nor a new
        // card after the rain has run once.
        assertTrue(card == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Records the hide the themes ask for: a test's input method has no window token to really show and hide. */
    public static class RecordingIME extends LatinIME {
        boolean hidden;

        @Override
        public void hideWindow() {
            // Recorded before the base call, so the flag stands whatever the base hide does
            // without a window token.
            hidden = true;
            super.hideWindow();
        }
    }

    @Test
    public void removingTheCurrentThemeHidesTheKeyboard() {
        // Deleting the current theme falls back to the AndroidBlack theme; idle runs what the
        // deletion posted to the main looper before the checks.
        RecordingIME recording = Robolectric.buildService(RecordingIME.class).create().get();
        ThemeManager manager = ThemeManager.getInstance();
        Theme concise = manager.getThemeByName("concise");
        assertTrue(manager.setCurrentTheme(concise));
        manager.deleteTheme(concise);
        idle();
        assertTrue(recording.hidden);
        assertEquals("AndroidBlack", manager.getCurrentTheme().getDefaultName());
    }
}
