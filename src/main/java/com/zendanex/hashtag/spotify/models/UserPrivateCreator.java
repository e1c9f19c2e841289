/*
 * Creator behind UserPrivate.CREATOR; it rebuilds a UserPrivate from a parcel through the
 * protected constructor and allocates typed arrays.
 */
package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPrivateCreator implements Parcelable.Creator<UserPrivate> {
    public final UserPrivate createFromParcel(Parcel source) {
        return new UserPrivate(source);
    }

    public final UserPrivate[] newArray(int size) {
        return new UserPrivate[size];
    }
}
