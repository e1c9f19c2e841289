/*
 * Drives paging for a result view when EndlessScrollListener calls its hooks. A preload appends a
 * null footer item and asks the loader for the next page. Reaching the end does the same, or shows
 * a no-more-results toast once paging is exhausted. A footer already in place blocks a second
 * request until HashTagLoadCallback removes it.
 */
package com.zendanex.hashtag.views;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.StringIds;
import com.zendanex.hashtag.scroll.EndlessScrollListener;

import java.util.HashMap;
import java.util.Map;

	final class LoadMoreScrollListener extends EndlessScrollListener {
		LoadMoreScrollListener(HashTagResultView owner, LinearLayoutManager layoutManager) {
			super(layoutManager);
			this.owner = owner;
		}

		@Override
		public final void onLoadMore() {
			// Only logs a slide event with the keyword and category; no data is requested here.
			Map<String, String> map = new HashMap<>();
			map.put("keyword", this.owner.keyword);
			map.put("cg", HashTagResultView.getCategoryKey(this.owner.category));
			AnalyticsLogger.logEventWithExtras(this.owner.getContext(), "keyboard_toolbar_hashtag_preview", "slide", "item", map);
		}

		// a trailing null item marks the loading footer
		@Override
		public final void onPreload() {
			// Skips when paging is finished or a footer is already last, so repeated calls during
			// one load send a single update.
			if ((!this.owner.hasMore) || ((this.owner.items.size() > 0) && (this.owner.items.get(this.owner.items.size() - 1) == null))) {
				return;
			}
			this.owner.items.add(null);
			this.owner.adapter.notifyItemInserted(this.owner.items.size() - 1);
			this.owner.loader.update();
		}

		@Override
		public final void onReachEnd() {
			if (!this.owner.hasMore) {
				Toast.makeText(this.owner.getContext(), StringIds.noMoreResults, Toast.LENGTH_SHORT).show();
				return;
			}
			// The same footer test inverted: the footer is added and a page requested when the
			// list is empty or its last item is a real result.
			if ((this.owner.items.size() <= 0) || (this.owner.items.get(this.owner.items.size() - 1) != null)) {
				this.owner.items.add(null);
				this.owner.adapter.notifyItemInserted(this.owner.items.size() - 1);
				this.owner.loader.update();
			}
		}

		final HashTagResultView owner;
	}
