package com.fenravio.library.api.model;

/**
 * Body of "add pack for user": {"user_sticker_pack": {"sticker_pack_id": n}}.
 */
public class AddUserPack {
    /**
     * Field names are the JSON names; sticker_pack_id stays 0 until it is set.
     */
    public final UserStickerPackId user_sticker_pack = new UserStickerPackId();

    public static class UserStickerPackId {
        public int sticker_pack_id;
    }
}
