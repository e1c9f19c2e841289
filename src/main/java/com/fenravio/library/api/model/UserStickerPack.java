package com.fenravio.library.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer for one user pack, under the key user_sticker_pack.
 */
public class UserStickerPack {
    @SerializedName("user_sticker_pack")
    public UserPack userPack;
}
