package com.zendanex.hashtag.data;

import android.content.Context;

import com.zendanex.hashtag.StringIds;

/**
 * A Spotify track; shareUrl is its open.spotify.com link and previewUrl its 30 s preview.
 */
public class SpotifyData extends HashtagItem {
    public String name;
    public String artistName;
    public String albumImageUrl;
    public String shareUrl;
    public String previewUrl;

    /**
     * The share text fills the spotifyShare string with name, artist and link. artistName may be
     * null.
     */
    public String getShareText(Context context) {
        return context.getString(StringIds.spotifyShare, name, artistName, getLink());
    }
}
