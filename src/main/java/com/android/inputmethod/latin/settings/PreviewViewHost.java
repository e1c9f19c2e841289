package com.android.inputmethod.latin.settings;

import android.view.View;

/**
 * Holder of a keyboard preview whose view can be captured as an image.
 */
public interface PreviewViewHost {
    /**
     * The view to capture as the preview image.
     */
    View getPreviewView();
}
