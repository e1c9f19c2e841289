package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's public profile.
 */
public class UserPublic implements Parcelable {
	public String display_name;
	public String id;

	public UserPublic() {
	}

	/**
	 * Reads display_name, then id, in the order writeToParcel writes them.
	 */
	protected UserPublic(Parcel in) {
		this.display_name = in.readString();
		this.id = in.readString();
	}

	/**
	 * Each instance is built through the Parcel constructor above.
	 */
	public static final Parcelable.Creator<UserPublic> CREATOR = new Parcelable.Creator<UserPublic>() {
		@Override
		public UserPublic createFromParcel(Parcel source) {
			return new UserPublic(source);
		}

		@Override
		public UserPublic[] newArray(int size) {
			return new UserPublic[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.display_name);
		dest.writeString(this.id);
	}
}
