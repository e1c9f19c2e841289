package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What every playlist object has: its id, name and owner.
 */
public abstract class PlaylistBase implements Parcelable {
	public String id;
	public String name;
	public UserPublic owner;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		// Readers of subclasses must read id, name, then owner, in this order.
		dest.writeParcelable(this.owner, flags);
	}
}
