/*
 * Serializable description of a downloadable sticker set: metadata, download url, preview images
 * and local paths. Status starts at -1, and two entries are equal whenever their id matches,
 * whatever their other fields hold.
 */
package com.bralerix.model.sticker;

import java.io.Serializable;
import java.util.List;

public class StickerOnLineEntry implements Serializable {
    public String stickerName;
    public String stickerDesc;
    public String stickerAuthor;
    public int id;
    public String stickerSize;
    public String stickerDownloadUrl;
    public String localpath;
    public List<String> preImgs;
    public int status = -1;
    public String localDirPath;
    public String stickerIcon;

    @Override
    public boolean equals(Object o) {
        if (o instanceof StickerOnLineEntry) {
            StickerOnLineEntry temp = (StickerOnLineEntry) o;
            return temp != null && id == temp.id;
        }
        return false;
    }
}
