/*
 * Creator behind Track.CREATOR: rebuilds a Track from a parcel via its protected constructor and
 * allocates arrays.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TrackCreator implements Parcelable.Creator<Track> {
	public final Track createFromParcel(Parcel source) {
		return new Track(source);
	}

	public final Track[] newArray(int size) {
		return new Track[size];
	}
}
