package com.fenravio.library.api.model;

/**
 * Body of "add to recent" and its answer: the sticker added.
 */
public class AddUserRecent {
    /**
     * The field name is the JSON key; null until it is set or parsed.
     */
    public Sticker sticker;
}
