package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An artist as the Web API lists it (simplified object).
 */
public class ArtistSimple implements Parcelable {
	/**
	 * Only name is read, as writeToParcel writes only name. A field added to one must be added to
	 * the other in the same place.
	 */
	public static final Parcelable.Creator<ArtistSimple> CREATOR = new Parcelable.Creator<ArtistSimple>() {
		public ArtistSimple createFromParcel(Parcel source) {
			ArtistSimple artist = new ArtistSimple();
			artist.name = source.readString();
			return artist;
		}

		public ArtistSimple[] newArray(int size) {
			return new ArtistSimple[size];
		}
	};

	public String name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
	}
}
