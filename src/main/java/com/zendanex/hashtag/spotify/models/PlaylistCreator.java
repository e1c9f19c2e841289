/*
 * Creator behind Playlist.CREATOR; it rebuilds a Playlist from a parcel with its protected
 * constructor and allocates typed arrays.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaylistCreator implements Parcelable.Creator<Playlist> {
	public final Playlist createFromParcel(Parcel source) {
		return new Playlist(source);
	}

	public final Playlist[] newArray(int size) {
		return new Playlist[size];
	}
}
