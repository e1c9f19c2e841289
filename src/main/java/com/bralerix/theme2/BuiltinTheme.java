/*
 * Wraps a keyboard style id under a name as a built-in theme and reports that id as its resource.
 * Names found in the preview table show their own preview image, and any other name falls back to
 * the base default background.
 */
package com.bralerix.theme2;

import android.graphics.drawable.Drawable;

import com.ixlefen.ikeyboard.R;
import com.bralerix.application.IMEApplication;
import com.bralerix.inputmethod.keyboard.KeyboardTheme;

import java.util.HashMap;
import java.util.Map;

class BuiltinTheme extends BaseTheme {

    /**
     * Keys are theme names. A name with no entry here makes getPreviewDrawable use the base
     * preview.
     */
    private static final Map<String, Integer> DRAWABLE_IDS = new HashMap<String, Integer>();

    static {
        DRAWABLE_IDS.put("AndroidWhite", R.drawable.default_white_preview);
        DRAWABLE_IDS.put("AndroidBlack", R.drawable.default_black_preview);
    }

    protected final int keyboardType;

    BuiltinTheme(KeyboardTheme kt) {
        super(kt.name);
        keyboardType = kt.styleId;
    }

    BuiltinTheme(String key, int resourceId) {
        super(key);
        keyboardType = resourceId;
    }

    @Override
    public int getType() {
        return ThemeType.BUILT_IN;
    }

    @Override
    public Drawable getPreviewDrawable() {
        Integer id = DRAWABLE_IDS.get(key);
        return id == null ? super.getPreviewDrawable() : IMEApplication.getInstance().getResources().getDrawable(id);
    }

    @Override
    public final int getResourceId() {
        return keyboardType;
    }
}
