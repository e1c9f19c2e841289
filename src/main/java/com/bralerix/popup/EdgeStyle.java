package com.bralerix.popup;

import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.d.KeyboardSize;
import com.bralerix.ikeyboarduirestruct.view.DragScaleCallback;
import com.bralerix.ikeyboarduirestruct.view.DragScaleLayout;

/**
 * Resize popup actions: Finish saves the size the user dragged to and closes the popup; Default
 * drops the saved size, so the overlay and the keyboard go back to the default size.
 */
final class EdgeStyle implements DragScaleCallback {
    final KeyboardSizePopup popup;
    final LatinIME ime;
    final RelativeLayout.LayoutParams layoutParams;
    final DragScaleLayout dragScaleLayout;

    EdgeStyle(KeyboardSizePopup popup, LatinIME ime, RelativeLayout.LayoutParams layoutParams,
              DragScaleLayout dragScaleLayout) {
        this.popup = popup;
        this.ime = ime;
        this.layoutParams = layoutParams;
        this.dragScaleLayout = dragScaleLayout;
    }

    /**
     * Nothing is saved while dragging; only Finish stores the size.
     */
    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void onFinish() {
        // Written before reloadKeyboard so the reload reads the new size. apply updates the
        // in-memory values at once and writes the file later.
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .putInt(KeyboardSize.PREF_KEYBOARD_HEIGHT, dragScaleLayout.getMenuHeight())
                .putInt(KeyboardSize.PREF_KEYBOARD_WIDTH, dragScaleLayout.getMenuWidth())
                .apply();
        ime.reloadKeyboard();
        // Finish closes the popup; Default leaves it open.
        popup.dismiss();
    }

    @Override
    public void onResetToDefault() {
        // Removing the keys, rather than writing values, is what brings back the default size.
        PreferenceManager.getDefaultSharedPreferences(ime).edit()
                .remove(KeyboardSize.PREF_KEYBOARD_HEIGHT)
                .remove(KeyboardSize.PREF_KEYBOARD_WIDTH)
                .apply();
        // Measures again, then gravity and layout params are set, so the overlay takes the default
        // size before the keyboard reloads.
        dragScaleLayout.requestMeasure();
        KeyboardSizePopup.applyGravity(ime, layoutParams);
        dragScaleLayout.setLayoutParams(layoutParams);
        ime.reloadKeyboard();
    }
}
