package com.fenravio.library.api.model;

/**
 * A pack added to the user's list; id is the user pack's own id, used to delete it.
 */
public class UserPack {
    public int id;
    /**
     * The pack's own id, unlike id, which names this user's entry.
     */
    public int sticker_pack_id;
}
