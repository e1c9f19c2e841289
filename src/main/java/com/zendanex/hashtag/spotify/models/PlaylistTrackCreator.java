/*
 * Creator for PlaylistTrack parcels: it rebuilds one through PlaylistTrack's protected constructor
 * and allocates typed arrays of a given size.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaylistTrackCreator implements Parcelable.Creator<PlaylistTrack> {
	public final PlaylistTrack createFromParcel(Parcel source) {
		return new PlaylistTrack(source);
	}

	public final PlaylistTrack[] newArray(int size) {
		return new PlaylistTrack[size];
	}
}
