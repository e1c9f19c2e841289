package com.zendanex.hashtag.scroll;

/**
 * Receives the text of a result the user sends, with its category (1 YouTube, 2 Spotify, 3 Yelp,
 * 4 contacts).
 */
public interface ItemSelectListener {
    /**
     * category is one of the codes listed above. text is the result's text.
     */
    void onItemSelected(int category, String text);
}
