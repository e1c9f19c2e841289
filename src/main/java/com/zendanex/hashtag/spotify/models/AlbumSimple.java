package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An album as the Web API lists it (simplified object): its name and cover images.
 */
public class AlbumSimple implements Parcelable {
	public List<Image> images;
	public String name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.images);
		dest.writeString(this.name);
	}
}
