package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many follow a playlist or user.
 */
public class Followers implements Parcelable {
	/**
	 * The follower count, written to a parcel as one int.
	 */
	public int total;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.total);
	}
}
