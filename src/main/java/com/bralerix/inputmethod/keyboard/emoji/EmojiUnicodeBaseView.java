/*
 * Base for the emoji and emoticon panels. It loads the theme's delete icon, wires the delete
 * button during setup, and routes all input to a KeyboardActionHandler. Subclasses call
 * super.setup() before wiring their own pager. They send single key codes through sendKeyAction
 * and whole strings through commitText. The handler is KeyboardActionHandler.EMPTY until
 * setInputHandler replaces it.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.DrawableUtils;

public abstract class EmojiUnicodeBaseView extends EmojiBaseView {

    Drawable deleteIcon;
    protected KeyboardActionHandler inputHandler = KeyboardActionHandler.EMPTY;

    public EmojiUnicodeBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.iKeyboardViewStyle);
    }

    public EmojiUnicodeBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.KeyboardView, R.attr.iKeyboardViewStyle, R.style.KeyboardView);
        // When the theme yields no drawable here, setup picks a day or night default instead.
        deleteIcon = ThemeManager.getInstance().getCurrentTheme().getDrawableAttribute(typedArray, "sym_keyboard_delete", 11);
        typedArray.recycle();
    }

    @Override
    protected void setup() {
        ImageView deleteButton = (ImageView) findViewById(R.id.emoji_delete);
        // key code of the delete key
        deleteButton.setTag(-5);
        deleteButton.setOnClickListener(new DeleteKeyListener(this));
        if (deleteIcon == null) {
            // categoryIconStyle 0 takes the day icon; any other style takes the night icon.
            if (categoryIconStyle == 0) {
                deleteIcon = getResources().getDrawable(R.drawable.emoji_input_back_day);
            } else {
                deleteIcon = getResources().getDrawable(R.drawable.emoji_input_back_night);
            }
        }
        deleteButton.setImageDrawable(deleteIcon);
        // On API 21 and later the button gets a transparent ripple background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = DrawableUtils.createRippleDrawable(Color.TRANSPARENT,
                    getResources().getColor(R.color.ripple_material_light));
            deleteButton.setBackground(drawable);
        }
    }

    /**
     * Replays a full key stroke in order: press, code input, then release. The handler therefore
     * sees the same sequence as a tap on a key.
     */
    protected final void sendKeyAction(int code) {
        inputHandler.onPressKey(code, 0, true);
        inputHandler.onCodeInput(code, -1, -1);
        inputHandler.onReleaseKey(code, false);
    }

    public final void setInputHandler(KeyboardActionHandler handler) {
        inputHandler = handler;
    }

    public final void commitText(String text) {
        inputHandler.onTextInput(text);
    }

}
