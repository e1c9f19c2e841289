package com.fenravio.library.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer holding the list of packs under the key sticker_packs.
 */
public class StickerPacks {
    @SerializedName("sticker_packs")
    public List<Pack> packs;
}
