package com.bralerix.inputmethod.keyboard.internal;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The icons keys draw, by drawable id, from the resources the icons live in.
 */
public final class KeyIconSet {
    private final Resources resources;

    public KeyIconSet(Resources resources) {
        this.resources = resources;
    }

    /** The icon, or null for id 0 or an id these resources don't hold. */
    public Drawable getIconDrawable(int iconId) {
        // Id 0 means the key has no icon, so no lookup is made for it.
        if (iconId == 0) {
            return null;
        }
        try {
            return resources.getDrawable(iconId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
