/*
 * Receives search results and failures for a result view and removes the trailing null footer item
 * that the scroll listener adds. It then updates the shared item list and adapter and picks the
 * view state from the outcome code or from whether items remain. Both paths call finishPreload on
 * the owner's scroll listener so another page can be requested.
 */
package com.zendanex.hashtag.views;

import com.zendanex.hashtag.StringIds;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagItem;

import java.util.List;

final class HashTagLoadCallback implements DataListener {
	HashTagLoadCallback(HashTagResultView HashTagResultView) {
		this.owner = HashTagResultView;
	}

	@Override
	public final void onDataFailed(int code) {
		this.owner.scrollListener.finishPreload();
		// A null last item is the loading footer. Removing it first keeps it from lingering after
		// a failed page, and the removal is notified at its old index, which equals the new size.
		if ((this.owner.items.size() > 0) && (this.owner.items.get(this.owner.items.size() - 1) == null)) {
			this.owner.items.remove(this.owner.items.size() - 1);
			this.owner.adapter.notifyItemRemoved(this.owner.items.size());
		}
		switch(code) {
		case 0:
		case 2:
			// Codes 0 and 2 keep the list visible with a message when a next page failed, otherwise
			// (a new search) show no-result.
			if (this.owner.hasItems() && this.owner.state == ResultState.CONTENT) {
				this.owner.messageView.setText(StringIds.loadMoreFailed);
				break;
			}
			HashTagResultView.changeState(this.owner, ResultState.NO_RESULT);
			break;
		case 1:
			HashTagResultView.changeState(this.owner, ResultState.LOAD_FAILED);
			break;
		case 3:
			HashTagResultView.changeState(this.owner, ResultState.REQUEST_FAILED);
			break;
		case 8:
			HashTagResultView.changeState(this.owner, ResultState.KEYWORD_FAILED);
			break;
		case 4:
		case 5:
			HashTagResultView.changeState(this.owner, ResultState.INVITE);
			break;
		// Codes 6 and 7, and any unlisted code, fall back to CONTENT or EMPTY depending on whether
		// the adapter still has items.
		case 6:
		case 7:
		default:
			if (this.owner.hasItems()) {
				HashTagResultView.changeState(this.owner, ResultState.CONTENT);
			} else {
				HashTagResultView.changeState(this.owner, ResultState.EMPTY);
			}
			break;
		}
	}

	@Override
	public final void onDataLoaded(List<HashtagItem> hashtagItems, int pageSize) {
		if ((this.owner.items.size() > 0) && (this.owner.items.get(this.owner.items.size() - 1) == null)) {
			this.owner.items.remove(this.owner.items.size() - 1);
			this.owner.adapter.notifyItemRemoved(this.owner.items.size());
		}
		// A null list leaves the current items untouched. A non-null list replaces them entirely
		// rather than appending.
		if (hashtagItems != null) {
			this.owner.items.clear();
			this.owner.items.addAll(hashtagItems);
			HashTagResultView.changeState(this.owner, ResultState.CONTENT);
			this.owner.adapter.notifyDataSetChanged();
		}
		this.owner.scrollListener.finishPreload();
		// A page size of exactly 101 ends paging. Any other value lets the scroll listener request
		// another page.
		this.owner.hasMore = (pageSize != 101);
		// The state is set again from the adapter count, so an empty replacement list ends in
		// EMPTY even after CONTENT was set above.
		if (this.owner.hasItems()) {
			HashTagResultView.changeState(this.owner, ResultState.CONTENT);
		} else {
			HashTagResultView.changeState(this.owner, ResultState.EMPTY);
		}
	}

	final HashTagResultView owner;
}
