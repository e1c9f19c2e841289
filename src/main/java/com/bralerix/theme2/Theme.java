/*
 * Common contract for every keyboard theme: attribute lookups keyed by attribute name return
 * colors, drawables and color state lists, alongside calls for validity, cached drawables, backing
 * files, preview, typeface and naming. The interface extends Serializable.
 */
package com.bralerix.theme2;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public interface Theme extends Serializable {

    public abstract int getColorAttribute(TypedArray typedarray,
                                            String s, int i, int j);

    public abstract Drawable getDrawableAttribute(TypedArray typedarray, String s, int i);

    public abstract int getType();

    public abstract ColorStateList getColorStateList(TypedArray typedarray, String s, int i);

    /**
     * The implementations shown drop cached drawables and delete the theme's photo and preview
     * files.
     */
    public abstract void deleteFiles();

    public abstract void invalidate();

    public abstract void clearCache();

    public abstract boolean isValid();

    public abstract Drawable getPreviewDrawable();
    public abstract Typeface getTypeface();
    public abstract String getDefaultName();

    public abstract String getDisplayName();
    public abstract int getButtonSize();
    public abstract int getTextColor();

    public abstract int getResourceId();
}
