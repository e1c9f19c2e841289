/*
 * Opens one category's GIF page when its tile is tapped. It shows the category pager and back bar,
 * hides the main GIF pager and grid, and jumps the pager to the tapped position. It also logs the
 * category keyword as an analytics event. The pager adapter is created on first use and refreshed
 * on every click.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.gif.Data;

final class CategoryItemClickListener implements View.OnClickListener {
	final GifCategoryAdapter adapter;
	final Data data;
	final int position;

	CategoryItemClickListener(GifCategoryAdapter adapter, Data data, int position) {
		this.adapter = adapter;
		this.data = data;
		this.position = position;

	}

	@Override
	public void onClick(View view) {
		adapter.emojiGifView.categoryContainer.setVisibility(View.VISIBLE);
		// Because the adapter is created here when absent, getAdapter() below is never null when
		// notifyDataSetChanged is called.
		if (adapter.emojiGifView.categoryPager.getAdapter() == null) {
			CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(adapter.emojiGifView);
			adapter.emojiGifView.categoryPager.setAdapter(pagerAdapter);
		}
		adapter.emojiGifView.categoryPager.getAdapter().notifyDataSetChanged();
		adapter.emojiGifView.backLayout.setVisibility(View.VISIBLE);
		adapter.emojiGifView.queryText.setText(this.data.categoryKeyword);
		adapter.emojiGifView.gifContainer.setVisibility(View.GONE);
		adapter.emojiGifView.viewPager.setVisibility(View.INVISIBLE);
		adapter.emojiGifView.recycleCategoryViews();
		adapter.emojiGifView.gridView.setVisibility(View.GONE);
		// The tile position is also the pager page index, since both the tile grid and the pager
		// index the list returned by EmojiCatalog.getCatalog().
		adapter.emojiGifView.categoryPager.setCurrentItem(position);
		AnalyticsLogger.reportItemEvent(adapter.emojiGifView.getContext(), "keyboard_emoji_gif_category", "category_item", "item", "n", this.data.categoryKeyword);
	}
}
