package com.zendanex.hashtag.youtube.models;

/**
 * The id object of a search item: its kind and, for videos, the video id.
 */
public class YouTubeVideoId extends ModelBase {
    private String kind;
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    @Override
    public boolean isLegal() {
        // Results other than videos have no videoId, so they are not legal.
        return videoId != null;
    }
}
