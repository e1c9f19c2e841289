/*
 * Keeps the category pager's search box and grids in step with the selected page, and requests
 * garbage collection once scrolling settles. On selection it writes that category's keyword into
 * the query text. It then invalidates the grid in each page currently attached to the pager, so
 * they redraw.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.android.inputmethod.latin.R;
import com.bralerix.model.gif.Data;

import java.util.List;

final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
	final EmojiGifView emojiGifView;

	CategoryPageChangeListener(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state.
		if (state == 0) {
			System.gc();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		List<Data> categories = EmojiCatalog.getCatalog().categories;
		// Positions beyond the current catalog are ignored, e.g. page 6 when the catalog holds six
		// categories (indices 0 to 5).
		if (position >= categories.size() || emojiGifView.categoryPager == null) {
			return;
		}
		// With no attached pages there is nothing to update yet.
		if (emojiGifView.categoryPager.getChildCount() == 0) return;
		if (emojiGifView.queryText != null) {
			emojiGifView.queryText.setText(categories.get(position).categoryKeyword);
		}
		for (int i = 0; i < emojiGifView.categoryPager.getChildCount(); i++) {
			View v = emojiGifView.categoryPager.getChildAt(i);
			if (v != null) {
				View view = v.findViewById(R.id.grid_view);
				if (view == null || !(view instanceof GridView))
					continue;
				((GridView) view).invalidateViews();
			}
		}
	}

}
