/*
 * Supplies one page per catalog category to the category pager, and each page holds a GIF grid
 * that starts a keyword search when first built. Pages are built in instantiateItem and released
 * in destroyItem. Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged
 * re-reads the catalog and rebuilds all pages.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.inputmethod.latin.R;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.FilePathBuilder;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

final class CategoryPagerAdapter extends PagerAdapter {
	
	final EmojiGifView emojiGifView;
	/**
	 * Snapshot of the catalog, replaced only in notifyDataSetChanged; getCount and instantiateItem
	 * both index into it.
	 */
	private EmojiCatalog catalog;

	public CategoryPagerAdapter(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
		this.catalog = EmojiCatalog.getCatalog();
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) {
			View v = (View) object;
			GridView gv = (GridView) v.findViewById(R.id.grid_view);
			if (gv != null) {
				int childCount = gv.getChildCount();
				// Clears each cell's drawable and detaches the adapter before removal, so the
				// grid's GIF images are let go together with the page.
				for (int i = 0; i < childCount; i++) {
					View item = gv.getChildAt(i);
					if (item == null)
						continue;
					GifImageView giv = (GifImageView) item.findViewById(R.id.gif_item_image);
					if (giv != null) {
						giv.setImageDrawable(null);
					}
				}
				gv.setAdapter(null);
			}
			container.removeView((View) object);
		}
	}

	@Override
	public int getCount() {
		return catalog.categories == null ? 0 : catalog.categories.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(emojiGifView.context).inflate(R.layout.gif_category_page, container, false);
		view.setTag(position);
		GifGridView gifGridView = (GifGridView) view.findViewById(R.id.grid_view);
		gifGridView.setProgressView(view.findViewById(R.id.gif_category_progress_view));
		// A freshly inflated grid normally has no adapter, so each new page starts its own search
		// for its category's keyword.
		if (gifGridView.getAdapter() == null) {
			gifGridView.setAdapter(new GifAdapter(emojiGifView.context, emojiGifView.itemClickListener));
			String q = catalog.categories.get(position).categoryKeyword;
			HashMap<String, String> params = new HashMap<>();
			params.put("api_key", FilePathBuilder.getConfigValue(emojiGifView.context, "GIPHY_API_KEY"));
			params.put("q", q);
			// Asks for up to 41 results with rating "g"; the keyword q is also passed to the
			// loader as its own argument.
			params.put("limit", "41");
			params.put("rating", "g");
			emojiGifView.gifLoader.load(new Handler(), emojiGifView.context, gifGridView, GifData.class, "http://search.media-api.example/gifsearch/gifs", q, params);
		}
		gifGridView.attachScrollListener(emojiGifView.scrollListener3);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every existing page as stale, so the pager recreates all of them on each data
		// change.
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		// Re-reads the catalog before the pager asks for the count, so added or removed categories
		// show up.
		catalog = EmojiCatalog.getCatalog();
		super.notifyDataSetChanged();
	}

}
