/*
 * Serializable data holder for one font category: its identifier, name, font count, description,
 * cover image reference and the list of fonts it groups.
 */
package com.torberio.fontsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    private String id;
    private String name;
    private int count;
    /**
     * Raw list; CategoryRequest casts every element to Font and writes this category's name into
     * each one, so only Font objects may be stored here.
     */
    private ArrayList fonts;
    private String description;
    private String cover;

    public final String getName() {
        return this.name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setFonts(ArrayList fonts) {
        this.fonts = fonts;
    }

    public final ArrayList getFonts() {
        return this.fonts;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }
}
