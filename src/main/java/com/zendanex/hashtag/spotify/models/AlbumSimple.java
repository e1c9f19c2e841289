package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An album as the Web API lists it (simplified object): its name and cover images.
 */
public class AlbumSimple implements Parcelable {
	/**
	 * images are read, then name, in the same order writeToParcel writes them. Both methods must
	 * change together.
	 */
	public static final Parcelable.Creator<AlbumSimple> CREATOR = new Parcelable.Creator<AlbumSimple>() {
		public AlbumSimple createFromParcel(Parcel source) {
			AlbumSimple album = new AlbumSimple();
			album.images = source.createTypedArrayList(Image.CREATOR);
			album.name = source.readString();
			return album;
		}

		public AlbumSimple[] newArray(int size) {
			return new AlbumSimple[size];
		}
	};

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
