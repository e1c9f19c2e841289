/*
 * Per-video counts held as longs, so values above the int range fit. isLegal is inherited, so
 * YouTubeVideoItem needs only this object to be present.
 */
package com.zendanex.hashtag.youtube.models;

public class YouTubeStatistics extends ModelBase {

    public long commentCount;
    public long dislikeCount;
    public long favoriteCount;
    public long likeCount;
    public long viewCount;

    @Override
    public String toString() {
        // Each count is wrapped in single quotes in this string even though it is a number.
        return "YouTubeStatistics{" +
                "viewCount='" + viewCount + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", dislikeCount='" + dislikeCount + '\'' +
                ", favoriteCount='" + favoriteCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                '}';
    }
}
