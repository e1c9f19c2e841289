package com.bralerix.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LatinIMETest;
import com.android.inputmethod.latin.d.KeyboardSize;
import com.bralerix.ikeyboarduirestruct.view.DragScaleLayout;
import com.ixlefen.ikeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSizePopupTest {

    /**
     * x stays at 100 and down time equals event time; only y matters to the handles.
     */
    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The input method's view under a text field; the toolbar's menu button opens the page menu, whose resize row
     * opens the popup over the keyboard.
     */
    private static LatinIME open() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        LatinIME ime = LatinIMETest.startOver(field);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        View input = ime.onCreateInputView();
        screen.addView(input);
        activity.setContentView(screen);
        ime.onStartInputView(new EditorInfo(), false);
        // Runs posted work so the toolbar is ready before its menu button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        input.findViewById(R.id.suggestion_menu_icon).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.resize_keyboard).performClick();
        // Runs posted work, after which the page menu has closed and the resize popup is the
        // latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        return ime;
    }

    @Test
    public void draggingTheTopHandleDownThenFinishSavesTheLowerHeight() throws Exception {
        LatinIME ime = open();
        int before = KeyboardSize.getHeight(ime);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View handle = window.getContentView().findViewById(R.id.top_handle);
        // Dragging the top handle from y 460 to 500 moves it 40 pixels down, and Finish saves a
        // height 40 pixels lower.
        touch(handle, MotionEvent.ACTION_DOWN, 460);
        touch(handle, MotionEvent.ACTION_MOVE, 500);
        touch(handle, MotionEvent.ACTION_UP, 500);
        shadowOf(Looper.getMainLooper()).idle();
        window.getContentView().findViewById(R.id.finish).performClick();

        assertEquals(before - 40, KeyboardSize.getHeight(ime));
        assertFalse(window.isShowing());
    }

    @Test
    public void heightIsClampedAndDefaultDropsTheSavedSize() throws Exception {
        // commit writes before the popup opens, so it starts from the saved 300.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(KeyboardSize.PREF_KEYBOARD_HEIGHT, 300).commit();
        LatinIME ime = open();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        DragScaleLayout layout = (DragScaleLayout) window.getContentView().findViewById(R.id.keyboard_size_drag);
        View handle = layout.findViewById(R.id.top_handle);
        // A drag from 5000 up to 0 asks for more than is allowed, so the height clamps to half the
        // screen, e.g. 960 on a 1920-pixel screen.
        touch(handle, MotionEvent.ACTION_DOWN, 5000);
        touch(handle, MotionEvent.ACTION_MOVE, 0);
        touch(handle, MotionEvent.ACTION_UP, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int screen = ime.getResources().getDisplayMetrics().heightPixels;
        assertEquals(screen / 2, layout.getMenuHeight());

        // Default removes the saved key, so getHeight falls back to the keyboardHeight dimension.
        layout.findViewById(R.id.default_item).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ime).contains(KeyboardSize.PREF_KEYBOARD_HEIGHT));
        assertEquals(ime.getResources().getDimensionPixelSize(R.dimen.keyboardHeight), KeyboardSize.getHeight(ime));
        // an outside touch closes the popup
        touch(window.getContentView().findViewById(R.id.keyboard_size_outside), MotionEvent.ACTION_DOWN, 10);
        assertFalse(window.isShowing());
    }
}
