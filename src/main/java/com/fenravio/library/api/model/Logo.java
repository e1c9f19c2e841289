package com.fenravio.library.api.model;

import com.fenravio.library.StickerSize;

import java.util.Map;

/**
 * A pack's logo; images maps a size key ("small", "medium", "large") to its image URL.
 */
public class Logo {
    public Map<String, String> images;

    public String getLogo(StickerSize size) {
        // Null when there is no images map or no image of that size.
        return images == null ? null : images.get(size.key);
    }
}
