package com.fenravio.library.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class UserStickerPacks {
    @SerializedName("user_sticker_packs")
    public List<UserPack> userPacks;

    /**
     * Removes the entries with the same id as the given user pack.
     */
    public void removeUserPack(UserPack userPack) {
        Iterator<UserPack> iterator = userPacks.iterator();
        while (iterator.hasNext()) {
            // Matches on the entry id only; removing through the iterator avoids a
            // ConcurrentModificationException while looping.
            if (iterator.next().id == userPack.id) {
                iterator.remove();
            }
        }
    }
}
