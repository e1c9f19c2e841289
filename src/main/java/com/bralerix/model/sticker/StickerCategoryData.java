/*
 * Plain holder for one sticker category; the constructor sets the icon resource, name and
 * directory and leaves type, icon url and icon at their defaults.
 */
package com.bralerix.model.sticker;

public class StickerCategoryData {
    public int stickericon;
    public String stickerName;
    public String dirPath;
    public int type;
    public String stickerIconUrl;
    public int icon;

    public StickerCategoryData(int stickericon, String stickerName, String dirPath) {
        this.stickericon = stickericon;
        this.stickerName = stickerName;
        this.dirPath = dirPath;
    }

}
