/*
 * Hosts the keyboard-size editor: it inflates the drag-scale layout, handles clicks on its finish
 * and default buttons, and gives the top and side handles a shared DragResizeListener that resizes
 * the menu container. Width bounds are static and computed from the screen width at construction.
 * Height bounds and the container's starting size are loaded in onMeasure only while
 * requestMeasure's flag is set, so later passes keep what the user dragged. setKeyboard must be
 * called before the first measure, since onMeasure reads the keyboard's height mode. Side-layout
 * settings pick which side handle shows and where the top handle sits.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.d.KeyboardSize;
import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.bralerix.ikeyboarduirestruct.utils.KeyboardHeightUtils;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class DragScaleLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Static, so every instance shares these bounds and each construction overwrites them;
     * DragResizeListener reads them through the class.
     */
    public static int maxWidth = 0;
    public static int minWidth = 0;
    public static int handleHeight = 0;
    /**
     * Height bounds stay 0 until onMeasure loads them from FontSettings.
     */
    int maxHeight = 0;
    int minHeight = 0;
    View topHandle;
    LinearLayout menuContainer;
    /**
     * Raw screen position of the previous touch, written by DragResizeListener and reset to 0
     * between gestures.
     */
    int lastTouchY;
    int lastTouchX;
    /**
     * Starts true so the first measure pass sizes the container.
     */
    private boolean needsMeasure = true;
    private Resources resources = getResources();
    /**
     * Pixels kept between the container's bottom edge and the screen bottom when the top margin is
     * recomputed during a drag.
     */
    int bottomOffset;
    LatinIME keyboard;
    DragScaleCallback callback;
    /**
     * Movement since the previous touch event, in raw pixels.
     */
    int deltaY;
    int deltaX;
    private Button finishButton;
    private Button defaultButton;
    /**
     * True when the side layout mode is 2; it selects the right handle and that handle's resize
     * direction.
     */
    boolean isRightAligned = true;
    private boolean hasSideLayout = false;

    public DragScaleLayout(Context context) {
        this(context, null);
    }

    public DragScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        KeyboardSize.refreshScreenWidth(resources);
        KeyboardSize.getScreenWidth(resources);
        handleHeight = getResources().getDrawable(R.drawable.drag_handle).getIntrinsicHeight();
        // Screen width less the side padding: a 1080-pixel screen with 120 pixels of padding
        // allows 960.
        maxWidth = KeyboardSize.getScreenWidth(resources) - resources.getDimensionPixelSize(R.dimen.side_padding_no_more);
        minWidth = resources.getDimensionPixelOffset(R.dimen.keyboard_resize_width);
        inflate(context, R.layout.layout_drag_scale, this);
        finishButton = (Button) findViewById(R.id.finish);
        defaultButton = (Button) findViewById(R.id.default_item);
        finishButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
        final DragResizeListener dragResizeListener = new DragResizeListener(this);
        topHandle = findViewById(R.id.top_handle);
        topHandle.setLongClickable(true);
        topHandle.setClickable(true);
        final View leftHandle = findViewById(R.id.left_handle);
        leftHandle.setLongClickable(true);
        leftHandle.setClickable(true);
        leftHandle.setOnTouchListener(dragResizeListener);
        final View rightHandle = findViewById(R.id.right_handle);
        rightHandle.setLongClickable(true);
        rightHandle.setClickable(true);
        rightHandle.setOnTouchListener(dragResizeListener);
        hasSideLayout = FontSettings.isSideLayoutEnabled(context);
        isRightAligned = FontSettings.getSideLayoutMode(context) == 2;
        final FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) ((LinearLayout) findViewById(R.id.left_right))
                .getLayoutParams();
        menuContainer = (LinearLayout) findViewById(R.id.keyboard_container);
        final FrameLayout.LayoutParams dragLayoutParams = (FrameLayout.LayoutParams) topHandle.getLayoutParams();
        // Each branch sets which side handle shows, the margins of the handle row and the top
        // handle's left offset from the keyboard width.
        if (hasSideLayout) {
            if (!isRightAligned) {
                leftHandle.setVisibility(View.VISIBLE);
                rightHandle.setVisibility(View.GONE);
                ll.leftMargin = DensityUtils.dpToPx(context, 30.0F);
                ll.rightMargin = 0;
                // In the left-side layout the top handle offset is half of the keyboard width plus
                // the side padding, less 30dp. A width of 900 and a padding of 100 give 500 pixels
                // less 30dp.
                dragLayoutParams.leftMargin = (KeyboardSize.getWidth(context.getResources(), context) + context.getResources()
                        .getDimensionPixelSize(R.dimen.side_padding_no_more)) / 2 - DensityUtils.dpToPx(context, 30.0F);
            } else {
                rightHandle.setVisibility(View.VISIBLE);
                leftHandle.setVisibility(View.GONE);
                ll.leftMargin = 0;
                ll.rightMargin = DensityUtils.dpToPx(context, 30.0F);
                dragLayoutParams.leftMargin = KeyboardSize.getWidth(context.getResources(), context) / 2 - DensityUtils.dpToPx(context, 30.0F);
            }
        } else {
            // Without a side layout, only the top handle can resize.
            leftHandle.setVisibility(View.GONE);
            rightHandle.setVisibility(View.GONE);
            ll.leftMargin = 0;
            ll.rightMargin = 0;
            dragLayoutParams.leftMargin = KeyboardSize
                    .getWidth(context.getResources(), context) / 2 - DensityUtils.dpToPx(context, 30.0F);
        }
        topHandle.setOnTouchListener(dragResizeListener);
        // Consumes touches on the container so they don't reach views behind it.
        menuContainer.setOnTouchListener(new DragScaleTouchListener(this));
    }

    /**
     * The next measure pass reloads the bounds and resets the container to the keyboard's size,
     * dropping any size dragged since.
     */
    public final void requestMeasure() {
        needsMeasure = true;
    }

    public final void setBottomOffset(int px) {
        bottomOffset = px;
    }

    public final void setKeyboard(LatinIME keyboard) {
        this.keyboard = keyboard;
    }

    public final void setCallback(DragScaleCallback callback) {
        this.callback = callback;
    }


    /**
     * The measured size reflects the last layout pass, not params set since then.
     */
    public final int getMenuHeight() {
        return menuContainer.getMeasuredHeight();
    }

    public final int getMenuWidth() {
        return menuContainer.getMeasuredWidth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                Map<String, String> property = new HashMap<>();
                property.put("x", menuContainer.getMeasuredWidth() + "");
                property.put("y", menuContainer.getMeasuredHeight() + "");
                AnalyticsLogger.logEventWithExtras(getContext(), "keyboard_menu_size", "finish", "item", property);
                if (callback != null) {
                    callback.onFinish();
                }
                break;
            case R.id.default_item:
                AnalyticsLogger.logEvent(getContext(), "keyboard_menu_size", "default", "item");
                if (callback != null) {
                    callback.onResetToDefault();
                }
                break;
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsMeasure) {
            KeyboardSize.refreshScreenWidth(resources);
            PreferenceManager.getDefaultSharedPreferences(getContext());
            maxHeight = FontSettings.getMaxKeyboardHeight(getContext());
            minHeight = FontSettings.getMinKeyboardHeight(getContext());
            int kbHeight = KeyboardSize.getHeight(getContext());
            int kbWidth = KeyboardSize.getWidth(getResources(), getContext());
            final int screenHeight = KeyboardHeightUtils.getScreenHeight(getContext());
            // Mode 1 caps maxHeight at half the screen height: a 1920 screen with a max of 1100
            // gives 960. Mode 2 clamps the starting height into the bounds instead. Other modes
            // change neither.
            if (keyboard.keyboardHeightMode == 1) {
                if (maxHeight > screenHeight / 2) {
                    maxHeight = screenHeight / 2;
                }
            } else if (keyboard.keyboardHeightMode == 2) {
                if (kbHeight >= maxHeight) {
                    kbHeight = maxHeight;
                } else if (kbHeight <= minHeight) {
                    kbHeight = minHeight;
                }
            }
            final ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
            layoutParams.height = kbHeight;
            layoutParams.width = kbWidth;
            menuContainer.setLayoutParams(layoutParams);
            // Cleared so later passes keep the sizes set while dragging.
            needsMeasure = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
