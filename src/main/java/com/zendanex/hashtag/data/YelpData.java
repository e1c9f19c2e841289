package com.zendanex.hashtag.data;

/**
 * A Yelp business.
 */
public class YelpData extends HashtagItem {
    public String name;
    public double rating;
    public String imageUrl;
    public String ratingImageUrl;
    public int reviewCount;
    public String displayPhone;
    public String displayAddress;
    public String snippetText;
    public String mobileUrl;

    /**
     * The search text is the name, a space, then the link.
     */
    public String getSearchText() {
        return name + " " + getLink();
    }
}
