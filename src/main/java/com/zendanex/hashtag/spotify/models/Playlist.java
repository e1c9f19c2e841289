/*
 * Playlist details (description, followers and a page of tracks) on top of PlaylistBase, packed
 * into and out of an Android Parcel. writeToParcel and the Parcel constructor handle the three
 * fields in the same order: description, followers, tracks. Nested objects go through their own
 * Parcelable code, so any change must keep both sequences aligned.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Playlist extends PlaylistBase {

    public static final Parcelable.Creator<Playlist> CREATOR = new PlaylistCreator();

	/**
	 * The playlist description
	 */
	public String description;
	/**
	 * Information about the followers of the playlist
	 */
	public Followers followers;
	/**
	 * The tracks of the playlist
	 */
	public Pager<PlaylistTrack> tracks;

    public Playlist() {
    }

	protected Playlist(Parcel in) {
		this.description = in.readString();
		this.followers = in.readParcelable(Followers.class.getClassLoader());
		this.tracks = in.readParcelable(Pager.class.getClassLoader());
	}

    @Override
	public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.description);
		dest.writeParcelable(this.followers, 0);
		dest.writeParcelable(this.tracks, 0);
	}
}
