package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * A track as the Web API lists it (simplified object): name, artists, links and preview.
 */
public class TrackSimple implements Parcelable {
	public List<ArtistSimple> artists;
	/**
	 * Keyed by link kind. SpotifyRequest reads the "spotify" entry.
	 */
	public Map<String, String> external_urls;
	public String id;
	public String name;
	public String preview_url;

	public TrackSimple() {
	}

	protected TrackSimple(Parcel in) {
		this.artists = in.createTypedArrayList(ArtistSimple.CREATOR);
		// readHashMap pairs with writeMap below. Fields are read in the order they are written.
		this.external_urls = in.readHashMap(Map.class.getClassLoader());
		this.id = in.readString();
		this.name = in.readString();
		this.preview_url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.artists);
		dest.writeMap(this.external_urls);
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.preview_url);
	}
}
