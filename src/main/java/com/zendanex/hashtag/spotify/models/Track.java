/*
 * Full track data (album, external IDs and popularity) layered on TrackSimple for Android parcels.
 * Both directions handle the TrackSimple part first through super, then the three own fields in
 * the same order. Any added field must go at the same point in both the read and the write
 * sequence, or every later value is read from the wrong place.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Track extends TrackSimple {

	public static final Parcelable.Creator<Track> CREATOR = new TrackCreator();

	/**
	 * The album on which the track appears
	 */
	public AlbumSimple album;
	/**
	 * Known external IDs for the track
	 */
	public Map<String, String> external_ids;
	/**
	 * The popularity of the track
	 */
	public Integer             popularity;

    public Track() {
    }

	protected Track(Parcel in) {
		super(in);
		this.album = in.readParcelable(AlbumSimple.class.getClassLoader());
		this.external_ids = in.readHashMap(Map.class.getClassLoader());
		this.popularity = (Integer) in.readValue(Integer.class.getClassLoader());
	}

    @Override
	public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.album, 0);
		dest.writeMap(this.external_ids);
		dest.writeValue(this.popularity);
	}
}
