package com.zendanex.hashtag.data;

import java.util.Date;

/**
 * A YouTube video: sourceId is the thumbnail URL, summary the video id, imageUrl the ISO duration
 * and updatedAt the view count (see YoutubeRequest).
 */
public class ArticleData extends HashtagItem {
    public String sourceId;
    public String summary;
    public String imageUrl;
    public Date publishedDate;
    public long updatedAt;

    /**
     * Title and link joined by a space, using the short link when there is one.
     */
    public String getTitleWithUrl() {
        return title + " " + getLink();
    }
}
