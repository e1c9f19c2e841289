/*
 * Holds a video's duration string, and keeps the base isLegal, which always passes.
 */
package com.zendanex.hashtag.youtube.models;

public class YouTubeContentDetails extends ModelBase {
    public String duration;
}
