/*
 * Private account details (birthdate, country, email and subscription level) added to the
 * UserPublic data and carried in an Android Parcel. The UserPublic part is written and read first
 * through super. The four strings then follow in one fixed order that both methods must share.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrivate extends UserPublic {

	public static final Parcelable.Creator<UserPrivate> CREATOR = new UserPrivateCreator();

	/**
	 * The user's date-of-birth
	 */
	public String birthdate;
	/**
	 * The country of the user
	 */
	public String country;
	/**
	 * The user's email address
	 */
	public String email;

	/**
	 * The user's subscription level
	 */
	public String product;

    public UserPrivate() {
    }

	protected UserPrivate(Parcel in) {
		super(in);
		this.birthdate = in.readString();
		this.country = in.readString();
		this.email = in.readString();
		this.product = in.readString();
	}

	@Override
	public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.birthdate);
		dest.writeString(this.country);
		dest.writeString(this.email);
		dest.writeString(this.product);
	}
}
