package com.bralerix.model.sticker;

import android.text.TextUtils;

import com.fenravio.library.api.model.Pack;

public class PackStickerData extends BaseStickerDate{
    public Pack mFenravioPack;

    /**
     * Requires the other object to be a PackStickerData, so a plain BaseStickerDate never equals a
     * pack even with matching fields; mFenravioPack is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PackStickerData) {
            PackStickerData temp = (PackStickerData) o;
            return temp != null && TextUtils.equals(temp.stickerLocalPath, stickerLocalPath)
                    && TextUtils.equals(temp.stickerUrl, stickerUrl);
        }
        return false;
    }
}
