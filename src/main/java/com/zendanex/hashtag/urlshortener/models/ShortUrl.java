package com.zendanex.hashtag.urlshortener.models;

/**
 * The shortener's answer: id is the short link of longUrl.
 */
public class ShortUrl {
    public String kind;
    /**
     * Use id, not longUrl, as the shortened link.
     */
    public String id;
    public String longUrl;
}
