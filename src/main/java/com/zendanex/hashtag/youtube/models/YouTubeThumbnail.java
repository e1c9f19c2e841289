/*
 * Thumbnail set in three qualities, mapped by Gson from the JSON keys default, medium and high.
 */
package com.zendanex.hashtag.youtube.models;

import com.google.gson.annotations.SerializedName;

public class YouTubeThumbnail extends ModelBase {

    /**
     * "default" is a Java keyword, so the field uses another name and SerializedName binds it to
     * that JSON key.
     */
    @SerializedName("default")
    private YouTubeThumbnailItem defaultQuality;
    @SerializedName("medium")
    private YouTubeThumbnailItem mediumQuality;
    @SerializedName("high")
    private YouTubeThumbnailItem highQuality;

    public YouTubeThumbnailItem getDefaultQuality() {
        return defaultQuality;
    }

    public YouTubeThumbnailItem getHighQuality() {
        return highQuality;
    }

    public YouTubeThumbnailItem getMediumQuality() {
        return mediumQuality;
    }

    @Override
    public boolean isLegal() {
        // Only medium quality decides legality; default and high may be missing. Snippet legality,
        // and through it both item types, depend on this check.
        return mediumQuality != null && mediumQuality.isLegal();
    }

    public void setDefaultQuality(YouTubeThumbnailItem defaultQuality) {
        this.defaultQuality = defaultQuality;
    }

    public void setHighQuality(YouTubeThumbnailItem highQuality) {
        this.highQuality = highQuality;
    }

    public void setMediumQuality(YouTubeThumbnailItem mediumQuality) {
        this.mediumQuality = mediumQuality;
    }

    @Override
    public String toString() {
        return "YouTubeThumbnail{" +
                "defaultQuality=" + defaultQuality +
                ", mediumQuality=" + mediumQuality +
                ", highQuality=" + highQuality +
                '}';
    }
}
