package com.zendanex.hashtag.data;

/**
 * One search result. The provider sets url and title, then changeToShortUrl puts the short link
 * in shortUrl; the text sent to the editor uses the short link when there is one.
 */
public class HashtagItem {
    public String title;
    public String url;
    public String shortUrl;

    /** The short link, or the long one when shortening failed. */
    public final String getLink() {
        // Only a null shortUrl falls back; an empty one is returned as it is.
        return shortUrl != null ? shortUrl : url;
    }
}
