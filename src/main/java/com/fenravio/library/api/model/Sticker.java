package com.fenravio.library.api.model;

import com.fenravio.library.StickerSize;

import java.util.Map;

/**
 * One sticker; images maps a size key ("small", "medium", "large") to its image URL.
 */
public class Sticker {
    public int id;
    public String name;
    public Map<String, String> images;

    public String getImageUrl(StickerSize size) {
        // Null when the sticker has no images map or lacks that size.
        return images == null ? null : images.get(size.key);
    }
}
