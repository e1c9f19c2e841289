package com.zendanex.hashtag.youtube.models;

/**
 * One thumbnail size: its URL and pixel size.
 */
public class YouTubeThumbnailItem extends ModelBase {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isLegal() {
        // Legal only with a URL. width and height may stay 0.
        return url != null;
    }
}
