/*
 * Singleton popup that shows a grid of GIF emoji, as tall as the keyboard, below its anchor. Item
 * and background taps go to a GifItemClickListener, which forwards the chosen GIF to the
 * OnGifSelectedListener. Dismissing clears the singleton and the listener, so the next getInstance
 * returns a fresh popup and setGifSelectedListener must be called again.
 */
package com.bralerix.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.bralerix.inputmethod.keyboard.gif.EmojiAdapter;
import com.ixlefen.ikeyboard.R;

/**
 * GIF Popup.
 */
public final class GifPopup extends BasePopup {

    private static GifPopup instance;
    /** gif 选择保存. */
    OnGifSelectedListener gifSelectedListener;

    /**
     * 私有化处理.
     */
    private GifPopup() {
    }

    public static synchronized GifPopup getInstance() {
        if (instance == null) {
            instance = new GifPopup();
        }
        return instance;
    }

    @Override
    protected void dismissPopup() {
        super.dismissPopup();
        if (instance != null) {
            instance = null;
        }
        gifSelectedListener = null;
    }

    @Override
    protected void createView(Context c) {
        if (popup == null) {
            View view = LayoutInflater.from(c).inflate(R.layout.popup_gif_emoji, null);

            GridView grid = (GridView) view.findViewById(R.id.gif_emoji_grid);
            int height = KeyboardSize.getHeight(c);
            // A timeout of 0 means the popup never closes on its own; it stays until something
            // dismisses it.
            popup = new AnimatedPopupWindow(view, LayoutParams.MATCH_PARENT, height, 0);

            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            view.setTag(popup);
            GifItemClickListener listener = new GifItemClickListener(this);
            grid.setAdapter(new EmojiAdapter(c, listener));
            // Taps on the root view also go to the listener, which only closes the popup, since
            // the root's tag is the window rather than a String.
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void showPopup(View anchor) {
        // Showing an already visible popup does nothing.
        if (popup != null && !popup.isShowing()) {
            popup.showAsDropDown(anchor);
        }
    }

    public void setGifSelectedListener(OnGifSelectedListener gifSelectedListener) {
        this.gifSelectedListener = gifSelectedListener;
    }
}
