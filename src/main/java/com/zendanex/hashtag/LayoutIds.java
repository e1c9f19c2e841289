package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * Layouts of the hashtag views.
 */
public final class LayoutIds {
    /**
     * Resource ids from the app's R class. They can differ between builds, so refer to these
     * fields rather than their values.
     */
    public static final int contactItem = R.layout.hashtag_contact_item;
    public static final int guideTip = R.layout.hashtag_guide_tip;
    public static final int hashtagView = R.layout.hashtag_view;
    public static final int indicatorItem = R.layout.hashtag_indicator_item;
    public static final int loadingItem = R.layout.hashtag_loading_item;
    public static final int resultView = R.layout.hashtag_result;
    public static final int spotifyItem = R.layout.hashtag_spotify_item;
    public static final int yelpItem = R.layout.hashtag_yelp_item;
    public static final int youtubeItem = R.layout.hashtag_youtube_item;
}
