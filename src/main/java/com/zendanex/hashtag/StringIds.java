package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * Texts of the hashtag result pages.
 */
public final class StringIds {
    public static final int loading = R.string.loading;
    public static final int loadingSlow = R.string.network_loading;
    /**
     * This points at the refresh-failed text.
     */
    public static final int loadMoreFailed = R.string.refresh_failed;
    public static final int noMoreResults = R.string.no_more;
    public static final int networkUnavailable = R.string.no_network_connected_toast;
    public static final int noResult = R.string.no_result;
    public static final int noResultPrefix = R.string.time_out_without_results_prefix;
    public static final int noResultSuffix = R.string.time_out_without_results_suffix;
    public static final int youtubeLink = R.string.youtube_url;
    public static final int youtubeLinkText = R.string.youtube_literal;
    public static final int spotifyLink = R.string.spotify_url;
    public static final int spotifyLinkText = R.string.spotify_literal;
    public static final int yelpLink = R.string.yelp_url;
    public static final int yelpLinkText = R.string.yelp_literal;
    /**
     * This points at the service-unavailable text.
     */
    public static final int loadFailed = R.string.service_unavailable;
    /**
     * This points at the text for a missing location permission.
     */
    public static final int requestFailed = R.string.without_location_permission;
    /**
     * This points at the text for a closed location service.
     */
    public static final int inviteMessage = R.string.location_service_closed;
    public static final int defaultKeyword = R.string.hashtag_default_keyword;
    public static final int keywordFailedFormat = R.string.hashtag_keyword_failed;
    public static final int emptyResult = R.string.time_out_without_results;
    public static final int spotifyShare = R.string.hash_tag_share;
}
