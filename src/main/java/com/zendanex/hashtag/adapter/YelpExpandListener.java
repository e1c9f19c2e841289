/*
 * Toggles one Yelp row's details between VISIBLE and GONE on tap. It records the new visibility in
 * the adapter's expandedStates under the row's position, so the next bind of that position
 * restores it.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

final class YelpExpandListener implements View.OnClickListener {
    final YelpAdapter adapter;
    final YelpViewHolder viewHolder;
    final int position;

    YelpExpandListener(YelpAdapter adapter, YelpViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (viewHolder.detailsView.getVisibility() == View.GONE) {
            viewHolder.detailsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.detailsView.setVisibility(View.GONE);
        }
        adapter.expandedStates.put(position, viewHolder.detailsView.getVisibility());
    }
}
