/*
 * Wraps the fragment's banner slider view as the list's header row. It keeps the adapter
 * reference, and toString only defers to the base class.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
	final FontAdapter adapter;

	HeaderViewHolder(FontAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
