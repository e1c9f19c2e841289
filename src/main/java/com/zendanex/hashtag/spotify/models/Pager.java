package com.zendanex.hashtag.spotify.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a Web API list: its items, the total count and the next page's link.
 */
public class Pager<T> implements Parcelable {
	public List<T> items;
	public int limit;
	/**
	 * null on the last page. SpotifyRequest treats that as no more results.
	 */
	public String next;
	public int offset;
	public int total;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A reader must take items, limit, next, offset, total in this order.
		dest.writeList(this.items);
		dest.writeInt(this.limit);
		dest.writeString(this.next);
		dest.writeInt(this.offset);
		dest.writeInt(this.total);
	}
}
