package com.bralerix.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds for touchable cells and buttons: ripples, pressed-state colours and tinted icons.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A ripple of rippleColor over a plain normalColor background, kept inside the bounds. */
    public static Drawable createRippleDrawable(int normalColor, int rippleColor) {
        // The third argument is the mask: only its alpha counts, and an opaque mask keeps the
        // ripple inside the view's bounds. RippleDrawable needs API 21.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), new ColorDrawable(normalColor),
                new ColorDrawable(0xFFFFFFFF));
    }

    public static Drawable getRippleDrawable(int normalColor, int rippleColor) {
        return createRippleDrawable(normalColor, rippleColor);
    }

    /** A ripple of rippleColor over the given background, kept inside the bounds. */
    public static Drawable getRippleDrawable(Drawable content, int rippleColor) {
        // The same opaque mask as above, so the ripple is clipped to the bounds of content.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), content, new ColorDrawable(0xFFFFFFFF));
    }

    /** normalColor, and pressedColor while pressed or selected. */
    public static Drawable createBackground(int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in the order they are added, and the empty state set matches
        // everything, so it must stay last.
        drawable.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(pressedColor));
        drawable.addState(new int[0], new ColorDrawable(normalColor));
        return drawable;
    }

    /** The drawable resource drawn in color (its shape kept, its colours replaced). */
    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        // mutate gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // SRC_IN keeps the drawable's alpha and replaces every colour with color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
