/*
 * Parcelable creator behind Image.CREATOR: rebuilds an Image from a parcel through its protected
 * constructor and allocates typed arrays.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator<Image> {
	public final Image createFromParcel(Parcel source) {
		return new Image(source);
	}

	public final Image[] newArray(int size) {
		return new Image[size];
	}
}
