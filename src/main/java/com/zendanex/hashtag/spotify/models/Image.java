/*
 * Image height, width and source address that can travel in an Android Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them (width, height, then
 * url), and CREATOR rebuilds instances through that constructor.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {

	public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();

	/**
	 * The image height
	 */
	public Integer height;
	/**
	 * The source URL of the image
	 */
	public String  url;
	/**
	 * The image width
	 */
	public Integer width;

	public Image() {
	}

	protected Image(Parcel in) {
		// readValue and writeValue carry a null Integer through as null, so a missing size
		// survives the round trip.
		this.width = (Integer) in.readValue(Integer.class.getClassLoader());
		this.height = (Integer) in.readValue(Integer.class.getClassLoader());
		this.url = in.readString();
	}

	@Override
	public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.width);
		dest.writeValue(this.height);
		dest.writeString(this.url);
	}
}
