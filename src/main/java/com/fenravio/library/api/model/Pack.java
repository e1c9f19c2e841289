package com.fenravio.library.api.model;

import java.util.List;

/**
 * A sticker pack as the server sends it; the field names are the JSON keys.
 */
public class Pack {
    public int id;
    public String name;
    public Logo logo;
    public List<Sticker> stickers;
}
