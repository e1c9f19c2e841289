/*
 * Gives keyboard themes a shared base that holds a key, a typeface and a button size, and reads
 * colours, drawables and colour state lists directly from a styled attribute array. A base theme
 * uses the first built-in keyboard style as its resource and the default keyboard background as
 * its preview. Equality goes by key alone, compared with any Theme's default name, so themes of
 * different kinds that share a key count as equal; the manager's lookups, removals and
 * current-theme checks all depend on that.
 */
package com.bralerix.theme2;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.bralerix.application.IMEApplication;

abstract class BaseTheme implements Theme {
    protected String key;
    protected Typeface typeface;
    protected int sizeLevel;

    BaseTheme(String str) {
        key = str;
        typeface = Typeface.DEFAULT;
        sizeLevel = ButtonSizes.NORMAL;
    }

    @Override
    public int getColorAttribute(TypedArray typedArray, String str, int i, int i2) {
        // A negative index or a null array returns the caller's default i2 unchanged. Otherwise
        // the attribute is first read as a string: if it points into res/color/ it is a colour
        // resource resolved with getColor, and any other string is read as a plain int. The str
        // argument is overwritten here and not used for anything else.
        if (i >= 0 && typedArray != null) {
            str = typedArray.getString(i);
            if (str != null) {
                if (str.indexOf("res/color/") >= 0) {
                    i2 = typedArray.getColor(i, i2);
                } else {
                    i2 = typedArray.getInt(i, i2);
                }
            }
        }
        return i2;
    }

    @Override
    public Drawable getDrawableAttribute(TypedArray typedArray, String str, int i) {
        // A negative index or a missing array gives null rather than a fallback drawable, so
        // callers must handle null.
        if (i < 0 || typedArray == null) {
            return null;
        }
        return typedArray.getDrawable(i);
    }

    @Override
    public ColorStateList getColorStateList(TypedArray typedArray, String str, int i) {
        if (i < 0 || typedArray == null) {
            return null;
        }
        return typedArray.getColorStateList(i);
    }

    @Override
    public void invalidate() {
    }

    /**
     * The base version only resets the theme font held in FontSettings to null.
     */
    @Override
    public void clearCache() {
        FontSettings.setDefaultTypeface((Typeface) null);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj != null) {
            if (!(obj instanceof Theme)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            Theme theme = (Theme) obj;
            // Two themes match when the other theme's default name equals this key, so key must
            // not be null.
            if (key.equals(theme.getDefaultName())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void deleteFiles() {
    }

    @Override
    public Drawable getPreviewDrawable() {
        return IMEApplication.getInstance().getResources().getDrawable(R.drawable.default_keyboard_bg);
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public final String getDefaultName() {
        return key;
    }

    @Override
    public String getDisplayName() {
        return key;
    }

    @Override
    public int getButtonSize() {
        return sizeLevel;
    }

    @Override
    public int getResourceId() {
        // A plain base theme reports the first built-in keyboard's style id, while BuiltinTheme
        // overrides this with its own id.
        return ThemeManager.defaultTheme.styleId;
    }

    @Override
    public int getTextColor() {
        return 0;
    }
}
