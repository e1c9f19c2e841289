package com.fenravio.library.api.model;

import java.util.List;

/**
 * The answer holding a list of stickers under the key stickers.
 */
public class Stickers {
    public List<Sticker> stickers;
}
