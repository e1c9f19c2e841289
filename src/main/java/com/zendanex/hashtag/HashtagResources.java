package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * Drawables of the hashtag views: tab icons, guide tips and rating stars.
 */
public final class HashtagResources {
    /**
     * These come from the app's generated R class and can change between builds, so keep the
     * field, never the number.
     */
    public static final int youtubeTabIcon = R.drawable.hashtag_tab_youtube;
    public static final int spotifyTabIcon = R.drawable.hashtag_tab_spotify;
    public static final int yelpTabIcon = R.drawable.hashtag_tab_yelp;
    public static final int contactTabIcon = R.drawable.hashtag_tab_contact;
    public static final int categoryGuide = R.drawable.hashtag_guide_category;
    public static final int keywordGuide = R.drawable.hashtag_guide_keyword;
    /**
     * Rating stars go in half steps from 0.5 to 5, and there is no drawable for zero stars.
     */
    public static final int ratingStarsHalf = R.drawable.hashtag_stars_0_half;
    public static final int ratingStars1 = R.drawable.hashtag_stars_1;
    public static final int ratingStars1Half = R.drawable.hashtag_stars_1_half;
    public static final int ratingStars2 = R.drawable.hashtag_stars_2;
    public static final int ratingStars2Half = R.drawable.hashtag_stars_2_half;
    public static final int ratingStars3 = R.drawable.hashtag_stars_3;
    public static final int ratingStars3Half = R.drawable.hashtag_stars_3_half;
    public static final int ratingStars4 = R.drawable.hashtag_stars_4;
    public static final int ratingStars4Half = R.drawable.hashtag_stars_4_half;
    public static final int ratingStars5 = R.drawable.hashtag_stars_5;
}
