package com.fenravio.library;

/**
 * Image sizes the sticker server offers; the key names the size in a sticker's "images" map.
 */
public enum StickerSize {
    /**
     * Keys must match the server's image map keys exactly, or lookups give null.
     */
    SMALL("small"), MEDIUM("medium"), LARGE("large");

    public final String key;

    StickerSize(String key) {
        this.key = key;
    }
}
