/*
 * Keyboard view for emoji pages that handles its own touches. A GestureDetector turns raw events
 * into down, tap, scroll and fling callbacks, and a KeyDetector maps each pointer position to the
 * EmojiKey under it. A key is pressed and redrawn on down. It is released on a tap, a scroll, a
 * fling, a move onto a different key, or an overscroll reported through OverScrollListener.
 * pressedKey holds at most one key at a time.
 */
package com.bralerix.inputmethod.keyboard.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.bralerix.inputmethod.keyboard.emoji.EmojiKey;
import com.bralerix.inputmethod.keyboard.EmojiPage;
import com.bralerix.inputmethod.keyboard.KeyDetector;
import com.bralerix.inputmethod.keyboard.KeyboardView;
import com.ixlefen.ikeyboard.R;

public final class ScrollKeyboardView extends KeyboardView implements GestureDetector.OnGestureListener, OverScrollListener {
    /**
     * One shared no-op listener, so listener starts non-null.
     */
    private static final ScrollKeyboardListener defaultListener = new EmptyScrollKeyboardListener();
    private final GestureDetector gestureDetector;
    final Scroller scroller;
    private ScrollKeyboardListener listener;
    private final KeyDetector keyDetector;
    private EmojiKey pressedKey;
    private final Runnable scrollTask;
    ScrollViewWithNotifier scrollView;

    public ScrollKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mainKeyboardViewStyle);
    }

    public ScrollKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.listener = defaultListener;
        this.keyDetector = new KeyDetector();
        this.scrollTask = new ScrollTask(this);
        this.gestureDetector = new GestureDetector(context, this);
        // With long presses off, onLongPress is not called and a held finger keeps the key pressed
        // until another gesture event releases it.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
    }

    private EmojiKey findKeyAt(MotionEvent event) {
        // getActionIndex names the pointer that changed on pointer down or up events and is 0 for
        // other actions; coordinates are truncated to whole pixels.
        int actionIndex = event.getActionIndex();
        int x = (int) event.getX(actionIndex);
        int y = (int) event.getY(actionIndex);
        return this.keyDetector.getKeyAt(x, y);
    }

    private void releasePressedKey() {
        // Clears the pressed look, redraws just that key and empties pressedKey, so a second call
        // does nothing.
        EmojiKey pressedKey = this.pressedKey;
        if (pressedKey != null) {
            pressedKey.onReleased();
            invalidateKey(pressedKey);
            this.pressedKey = null;
        }
    }

    @Override
    public final void notifyOverScrolled() {
        releasePressedKey();
    }

    @Override
    public final void setKeyboard(EmojiPage page) {
        super.setKeyboard(page);
        // Zero offsets let touch coordinates map to key positions unchanged; the detector is
        // handed every page set here, so findKeyAt searches the page shown.
        this.keyDetector.setKeyboard(page, 0.0F, 0.0F);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        EmojiKey key = findKeyAt(event);
        // Any key still pressed from an earlier gesture is released before the new one is pressed;
        // returning false lets onTouchEvent run its own key check.
        releasePressedKey();
        this.pressedKey = key;
        if (key != null) {
            key.onPressed();
            invalidateKey(key);
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        releasePressedKey();
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        releasePressedKey();
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        boolean b = true;

        EmojiKey key = findKeyAt(event);
        // The key under the finger gets onReleased and a redraw even when it was not the pressed
        // one; true is returned only when a key was found.
        releasePressedKey();
        if (key == null) {
            b = false;
        } else {
            key.onReleased();
            invalidateKey(key);
        }
        return b;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A false result from the detector, as down, scroll and fling give here, leads to a check
        // of the key under the pointer: a press on key A followed by a move over key B releases A.
        if (!this.gestureDetector.onTouchEvent(event)) {
            EmojiKey key = findKeyAt(event);
            if ((key != null) && (key != this.pressedKey)) {
                releasePressedKey();
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

}
