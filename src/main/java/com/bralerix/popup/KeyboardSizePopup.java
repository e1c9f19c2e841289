/*
 * Opens, as soon as it is constructed, a full-width transparent popup over the keyboard that holds
 * a drag-and-scale layout. The constructor lines that layout up with the keyboard's current screen
 * position and aligns it left or right for the side layout. It registers an EdgeStyle callback on
 * the layout and a ButtonSizes touch listener on the outside area, both given this instance;
 * preferences and resources are package fields open to them.
 */
package com.bralerix.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.ikeyboarduirestruct.view.DragScaleLayout;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.utils.DensityUtils;
import com.ixlefen.ikeyboard.R;

/**
 * 修改键盘的大小.
 */
public final class KeyboardSizePopup {

    /** Popup.*/
    private PopupWindow popupWindow;
    /** SharedPreferences. */
    SharedPreferences preferences;
    /** IME Resources. */
    Resources resources;

    /**
     * 键盘大小popup.
     * @param ime LatinIME
     * @param mainKeyboardView MainKeyboardView
     */
    public KeyboardSizePopup(LatinIME ime, MainKeyboardView mainKeyboardView) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ime);
        resources = ime.getResources();
        // 解析view
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(ime).inflate(R.layout.keyboard_size_popup, null);
        View relativeLayout = view.findViewById(R.id.keyboard_size_outside);
        DragScaleLayout dragScaleLayout = (DragScaleLayout) view.findViewById(R.id.keyboard_size_drag);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragScaleLayout.getLayoutParams();
        dragScaleLayout.setKeyboard(ime);
        applyGravity(ime, layoutParams);
        dragScaleLayout.setCallback(new EdgeStyle(this, ime, layoutParams, dragScaleLayout));
        relativeLayout.setOnTouchListener(new ButtonSizes(this));
        int[] location = new int[2];
        mainKeyboardView.getLocationOnScreen(location);
        int y = location[1];
        Rect rect = new Rect();
        mainKeyboardView.getWindowVisibleDisplayFrame(rect);
        // The offset is the top of the visible display frame plus half of 60 dp. With y 1200,
        // rect.top 72 and a density of 3, the offset is 72 + 90 = 162 and topMargin becomes 1038.
        int offset = rect.top + DensityUtils.dpToPx(ime, 60.0F) / 2;
        layoutParams.topMargin = y - offset;
        dragScaleLayout.setLayoutParams(layoutParams);
        dragScaleLayout.setBottomOffset(offset);
        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, com.android.inputmethod.latin.d.KeyboardSize.getHeight(ime) * 6 / 5);
        // Alpha 00 makes the background fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        popupWindow.setOutsideTouchable(true);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mainKeyboardView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * RelativeLayoutParams 对齐方式.
     * @param context Context
     * @param layoutParams RelativeLayout.LayoutParams
     */
    static void applyGravity(Context context, RelativeLayout.LayoutParams layoutParams) {
        // No rule is added when the side layout is off; mode 2 aligns to the right and every other
        // mode to the left.
        if (FontSettings.isSideLayoutEnabled(context)) {
            if (FontSettings.getSideLayoutMode(context) == 2) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }
    }

    /**
     * Popup隐藏.
     */
    public void dismiss() {
        // Does nothing when the window is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
