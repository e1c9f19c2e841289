/*
 * Describes a sticker by its remote url and local file path, both starting as empty strings rather
 * than null, with an optional library sticker object attached that equality does not look at.
 */
package com.bralerix.model.sticker;

import android.text.TextUtils;

import com.fenravio.library.api.model.Sticker;

public class BaseStickerDate {
    public String stickerUrl = "";
    public String stickerLocalPath = "";
    public Sticker mFenravioSticker;

    @Override
    public boolean equals(Object o) {
        // Equality uses only the local path and url; mFenravioSticker is ignored.
        if (o instanceof BaseStickerDate) {
            BaseStickerDate temp = (BaseStickerDate) o;
            return temp != null && TextUtils.equals(temp.stickerLocalPath, stickerLocalPath)
                    && TextUtils.equals(temp.stickerUrl, stickerUrl);
        }
        return false;
    }
}
