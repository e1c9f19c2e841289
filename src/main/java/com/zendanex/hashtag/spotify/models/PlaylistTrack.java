package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaylistTrack implements Parcelable {

	public static final Parcelable.Creator<PlaylistTrack> CREATOR = new PlaylistTrackCreator();

	/**
	 * The date and time the track was added
	 */
	public String       added_at;
	/**
	 * The user who added the track
	 */
	public UserPublic   added_by;
	/**
	 * Whether this track is a local file or not
	 */
	public Boolean      is_local;
	/**
	 * Information about the track
	 */
	public Track        track;

    public PlaylistTrack() {
    }

	/**
	 * The parcel order is added_at, added_by, track, is_local. This differs from the declaration
	 * order, so keep it in step with writeToParcel rather than with the field list.
	 */
	protected PlaylistTrack(Parcel in) {
		this.added_at = in.readString();
		this.added_by = in.readParcelable(UserPublic.class.getClassLoader());
		this.track = in.readParcelable(Track.class.getClassLoader());
		// readValue returns null when a null is_local was written.
		this.is_local = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.added_at);
		dest.writeParcelable(this.added_by, flags);
		dest.writeParcelable(this.track, 0);
		dest.writeValue(this.is_local);
	}
}
