/*
 * Provides a text-editing toolbar page that acts on the current editor through LatinIME's input
 * connection. Select mode holds the left shift key down so arrow moves extend the selection;
 * leaving it collapses the selection to cursorOffset and releases shift. Copy, cut and paste use
 * the editor's context-menu actions. The select button tells a single tap from a double tap using
 * SelectorHandler and a message delayed by 500 ms, and a double tap selects everything. The move
 * button gets this view as its SelectorControl, whose methods step the cursor and swap the buttons
 * for a looping animation and back.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.R;
import com.bralerix.application.IMEApplication;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.BitmapLoader;

public final class SelectorBarView extends LinearLayout implements View.OnClickListener, SelectorControl {
    /**
     * True while select mode holds shift down; toggleSelection sets it and clearSelection clears
     * it.
     */
    private boolean selecting = false;

    private ImageView selectButton;

    private Bitmap normalIcon;

    private Bitmap selectingIcon;

    /**
     * Hidden while the move animation plays and shown again with the controls; PluginPanelView
     * passes its page-indicator strip here.
     */
    private View pointView;

    /**
     * Three theme-tinted frames of 200 ms each, looping until showControls stops it.
     */
    private AnimationDrawable frameAnim;

    private ImageView animView;

    private View leftView;

    private View rightView;

    private ImageView copyButton;

    private TouchImageView moveButton;

    private ImageView pasteButton;

    private ImageView cutButton;

    /**
     * Looked up on every use rather than stored, so each action sees the editor that is connected
     * at that moment.
     */
    private static InputConnection getInputConnection() {
        if (LatinIME.instance != null) {
            return LatinIME.instance.getCurrentInputConnection();
        } else {
            return null;
        }
    }

    /**
     * Cursor position recorded when selection starts, or after a cut or paste; clearSelection
     * collapses the selection back to it.
     */
    private int cursorOffset;

    /**
     * Select-button taps since the last reset: 1 after a first tap, back to 0 after a second tap
     * or when the delayed message toggles selection.
     */
    int tapCount = 0;

    long firstTapTime = 0;

    long secondTapTime = 0;

    /**
     * Set when a double tap selected all, so the pending delayed message does not also toggle
     * selection.
     */
    boolean selectAllTriggered = false;

    /**
     * Message code of the delayed tap message, matched by SelectorHandler.
     */
    int longPressWhat = 1;

    final SelectorHandler tapHandler = new SelectorHandler(this);

    public SelectorBarView(Context context, View pointView) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.keyboard_plugin_view_selector, this);

        this.pointView = pointView;
        this.selectButton = (ImageView) findViewById(R.id.selector_btn_select);
        this.copyButton = (ImageView) findViewById(R.id.selector_btn_copy);
        this.moveButton = (TouchImageView) findViewById(R.id.selector_btn_move);
        this.pasteButton = (ImageView) findViewById(R.id.selector_btn_paste);
        this.cutButton = (ImageView) findViewById(R.id.selector_btn_cut);
        this.animView = (ImageView) findViewById(R.id.anim_view);
        this.leftView = findViewById(R.id.selector_left_padding);
        this.rightView = findViewById(R.id.selector_right_padding);

        BitmapDrawable bd1 = new BitmapDrawable(BitmapLoader.loadTinted(getResources(),
                R.drawable.selector_move_anim_1, PluginPanelView.themeColor));
        BitmapDrawable bd2 = new BitmapDrawable(BitmapLoader.loadTinted(getResources(),
                R.drawable.selector_move_anim_2, PluginPanelView.themeColor));
        BitmapDrawable bd3 = new BitmapDrawable(BitmapLoader.loadTinted(getResources(),
                R.drawable.selector_move_anim_3, PluginPanelView.themeColor));

        frameAnim = new AnimationDrawable();
        frameAnim.addFrame(bd1, 200);
        frameAnim.addFrame(bd2, 200);
        frameAnim.addFrame(bd3, 200);
        frameAnim.setOneShot(false);
        animView.setImageDrawable(frameAnim);

        selectButton.setOnClickListener(this);
        moveButton.setSelectorControl(this);
        copyButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);

        normalIcon = BitmapLoader.loadTinted(getResources(),
                R.drawable.selector_select_normal,
                PluginPanelView.themeColor);
        selectingIcon = BitmapLoader.loadTinted(getResources(),
                R.drawable.selector_selecting,
                PluginPanelView.themeColor);

        selectButton.setImageBitmap(normalIcon);
        copyButton.setImageBitmap(
                BitmapLoader.loadTinted(getResources(), R.drawable.selector_copy, PluginPanelView.themeColor));
        moveButton.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.selector_move,
                PluginPanelView.themeColor));
        pasteButton.setImageBitmap(
                BitmapLoader.loadTinted(getResources(), R.drawable.selector_paste, PluginPanelView.themeColor));
        cutButton.setImageBitmap(
                BitmapLoader.loadTinted(getResources(), R.drawable.selector_cut, PluginPanelView.themeColor));
    }

    private static void sendKey(KeyEvent event) {
        if (getInputConnection() != null) {
            getInputConnection().sendKeyEvent(event);
        }
    }

    /**
     * Entering select mode records the length of the text before the cursor as cursorOffset (for
     * example 5 after typing "hello"), then presses left shift without releasing it; if the editor
     * returns no text, nothing changes. Called in select mode, it leaves that mode through
     * clearSelection.
     */
    final void toggleSelection() {
        if (getInputConnection() == null) {
            return;
        }

        if (!selecting) {
            // 当前没有选择状态，开启选择模式
            CharSequence c = getInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
            if (c != null) {
                cursorOffset = c.length();
                selecting = true;
                // shift_on
                selectButton.setImageBitmap(selectingIcon);
                sendKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
            }
        } else {
            clearSelection();
        }
    }

    /**
     * Sends a left arrow through LatinIME. At the start of the text, with nothing before the
     * cursor, it sends nothing unless select mode is on.
     */
    private void moveCursorLeft() {
        if (getInputConnection() == null) {
            return;
        }

        CharSequence c = getInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
        if (c != null) {
            if (c.length() != 0 || selecting) {
                if (LatinIME.instance != null) {
                    LatinIME.instance.sendKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
                }
            }
        }
    }

    /**
     * Called right after paste or cut, once the caller has checked the input connection, so
     * clearSelection collapses the selection at the new cursor position.
     */
    private void updateCursorOffset() {
        CharSequence c = getInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
        if (c != null) {
            cursorOffset = c.length();
        }
    }

    /**
     * Does nothing outside select mode. The selection collapses to cursorOffset and shift is
     * released only when an input connection exists; without one, only the mode and the icon are
     * reset.
     */
    private void clearSelection() {
        if (selecting) {
            selecting = false;
            // shift_off
            selectButton.setImageBitmap(normalIcon);
            if (getInputConnection() != null) {
                getInputConnection().setSelection(cursorOffset, cursorOffset);
                sendKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
            }
        }
    }

    /**
     * Hides every button, both padding views and a visible pointView, shows the animation view and
     * starts the frames if they are not already running; a NullPointerException here is logged
     * with the null state of each field instead of being thrown.
     */
    @Override
    public final void showAnimation() {
        try {
            selectButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            pasteButton.setVisibility(View.GONE);
            cutButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);

            if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
                pointView.setVisibility(View.GONE);
            }

            if (frameAnim != null && !frameAnim.isRunning()) {
                frameAnim.start();
            }
        } catch (NullPointerException e) {
            AnalyticsLogger.logError(IMEApplication.getInstance(),
                    "SelectorBarView hideOtherView"
                    + "selectorbutton == null ? " + (selectButton == null)
                    + "copybutton == null ? " + (copyButton == null)
                    + "pastebutton == null ? " + (pasteButton == null)
                    + "cutbutton == null ? " + (cutButton == null)
                    + "movebutton == null ? " + (moveButton == null)
                    + "left == null ? " + (leftView == null)
                    + "right == null ? " + (rightView == null)
                    + "pointview == null ? " + (pointView == null)
                    + "frameAnim == null ? " + (frameAnim == null));
        }
    }

    @Override
    public final void moveCursor(boolean left) {
        if (left) {
            moveCursorLeft();
        } else {
            if (getInputConnection() == null) {
                return;
            }
            if (getInputConnection().getTextAfterCursor(1, 0) == null) {
                return;
            }

            CharSequence c = getInputConnection().getTextAfterCursor(1, 0);
            if (c != null) {
                if (c.length() != 0 || selecting) {
                    if (LatinIME.instance != null) {
                        LatinIME.instance.sendKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
                    }
                }
            }
        }
    }

    /**
     * Reverses showAnimation: buttons and padding return, the animation view hides, a gone
     * pointView is shown again, and a running animation stops.
     */
    @Override
    public final void showControls() {
        selectButton.setVisibility(View.VISIBLE);
        copyButton.setVisibility(View.VISIBLE);
        pasteButton.setVisibility(View.VISIBLE);
        cutButton.setVisibility(View.VISIBLE);
        moveButton.setVisibility(View.VISIBLE);
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        animView.setVisibility(View.GONE);

        if (pointView != null && pointView.getVisibility() == View.GONE) {
            pointView.setVisibility(View.VISIBLE);
        }

        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_btn_select:
                // 点击选择图标
                tapCount++;
                if (tapCount == 1) {
                    // first tap
                    selectAllTriggered = false;
                    firstTapTime = System.currentTimeMillis();
                    // send post message
                    final Message msg = tapHandler.obtainMessage(longPressWhat, v);
                    tapHandler.sendMessageDelayed(msg, 500);
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();

                    if (secondTapTime - firstTapTime < 500 && getInputConnection() != null) {
                        // select all
                        selectAllTriggered = true;

                        // The selection is first collapsed to position 0, and the thread sleeps
                        // 200 ms before the editor's select-all action; select mode is then
                        // entered, recording cursorOffset from the text before the cursor at that
                        // point.
                        getInputConnection().setSelection(0, 0);

                        try {
                            Thread.sleep(200);
                            getInputConnection().performContextMenuAction(android.R.id.selectAll);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (!selecting) {
                            toggleSelection();
                        }
                    }

                    // Counters reset after every second tap; the first tap's delayed message is
                    // still pending and acts only if selectAllTriggered stayed false.
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_editor", "editor_select", "item");
                break;
            case R.id.selector_btn_copy:
                // Copy and cut act only when the editor reports selected text, and both then leave
                // select mode; every button logs its analytics event whether or not its action
                // ran.
                if (getInputConnection() != null && getInputConnection().getSelectedText(0) != null) {

                    getInputConnection().performContextMenuAction(android.R.id.copy);
                    clearSelection();
                }
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_editor", "editor_copy", "item");
                break;
            case R.id.selector_btn_move:
                //  光标向左移动一个字符
                moveCursorLeft();
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_editor", "editor_move", "item");
                break;
            case R.id.selector_btn_paste:
                if (getInputConnection() != null) {
                    getInputConnection().performContextMenuAction(android.R.id.paste);
                    updateCursorOffset();
                }
                // Paste leaves select mode even without an input connection; when one exists,
                // cursorOffset first moves to the cursor position read after pasting.
                clearSelection();
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_editor", "editor_paste", "item");
                break;
            case R.id.selector_btn_cut:
                if (getInputConnection() != null && getInputConnection().getSelectedText(0) != null) {
                    getInputConnection().performContextMenuAction(android.R.id.cut);
                    updateCursorOffset();
                    clearSelection();
                }
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_editor", "editor_cut", "item");
                break;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }
}
