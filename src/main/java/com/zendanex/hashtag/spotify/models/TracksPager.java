package com.zendanex.hashtag.spotify.models;

/**
 * The answer of a track search.
 */
public class TracksPager {
	/**
	 * null when the reply has no tracks object. SpotifyRequest checks for this.
	 */
	public Pager<Track> tracks;
}
