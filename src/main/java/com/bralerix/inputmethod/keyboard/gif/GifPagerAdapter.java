/*
 * Builds the four pages of the main GIF pager and supplies tab icons and colors for its indicator.
 * Page 0 shows saved recent GIFs through the view's shared dataList, and page 1 shows the category
 * grid. Page 2 starts a trending search on first build, and page 3 shows locally stored GIFs.
 * refreshRecent updates the recent page in place, whereas notifyDataSetChanged forces all pages to
 * be rebuilt through pendingRefreshes and getItemPosition.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.R;
import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.utils.FilePathBuilder;
import com.bralerix.viewpagerindicator.CategoryIconProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class GifPagerAdapter extends PagerAdapter implements CategoryIconProvider {
	/**
	 * Grid of the recent page, set when page 0 is built; refreshRecent does nothing until then.
	 */
	private GifGridView currentGridView;
	/**
	 * Number of pages still to be reported as changed after notifyDataSetChanged.
	 */
	private int pendingRefreshes = 0;
	final EmojiGifView emojiGifView;


	GifPagerAdapter(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	@Override
	public int getIcon(int position)
	{
		// Indexes the static array directly, so position must lie within it.
		return EmojiGifView.drawableIdsSelected[position];
	}

	public void refreshRecent()
	{
		if (this.currentGridView != null) {
			final GifAdapter adapter = (GifAdapter) currentGridView.getAdapter();
			final List<Data> recentGif = GifFileUtils.getSavedGifs(emojiGifView.context);
			// A missing or empty saved list leaves dataList unchanged, so the page keeps showing
			// the earlier recent items.
			if (recentGif != null && !recentGif.isEmpty()) {
				emojiGifView.dataList.clear();
				emojiGifView.dataList.addAll(recentGif);
			}
			// Installs an adapter if the grid has none yet; otherwise it reloads the existing one.
			if (adapter == null) {
				final GifAdapter adapter2 = new GifAdapter(emojiGifView.context, emojiGifView.itemClickListener);
				adapter2.setItems(emojiGifView.dataList);
				currentGridView.setAdapter(adapter2);
			} else {
				adapter.setItems(emojiGifView.dataList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getSelectedIcon(int position) {
		return EmojiGifView.drawableIdsNormal[position];
	}

	@Override
	public int getIconColor(int position)	{
		int n = 0;
		// Style 0 and any unknown style use the r_3/r_2 pair, and style 1 uses r_1/r_7. The first
		// color of each pair goes to the page currently shown.
		switch (this.emojiGifView.categoryIconStyle) {
		case 0:
			if (position == this.emojiGifView.viewPager.getCurrentItem()) {
				n = emojiGifView.getResources().getColor(R.color.r_3);
			} else {
				n = emojiGifView.getResources().getColor(R.color.r_2);
			}
			break;

		case 1:
			if (position == this.emojiGifView.viewPager.getCurrentItem()) {
				n = emojiGifView.getResources().getColor(R.color.r_1);
			} else {
				n = emojiGifView.getResources().getColor(R.color.r_7);
			}
			break;
		default:
			if (position == this.emojiGifView.viewPager.getCurrentItem()) {
				n = emojiGifView.getResources().getColor(R.color.r_3);
			} else {
				n = emojiGifView.getResources().getColor(R.color.r_2);
			}
		}
		return n;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) {
			container.removeView((View) object);
		}
		// Every page built here is a GifGridView, so its images are released after removal from
		// the container.
		if (object instanceof GifGridView) {
			((GifGridView) object).releaseImages();
		}
	}

	@Override
	public int getCount() {
		// Fixed at four, matching the cases in instantiateItem and the tab names logged by
		// GifPageChangeListener.
		return 4;
	}

	@Override
	public int getItemPosition(Object object) {
		int pos ;
		// After a data change, report POSITION_NONE once per page so every page is rebuilt
		if (this.pendingRefreshes > 0) {
			--this.pendingRefreshes;
			// -2 is PagerAdapter.POSITION_NONE. For example, after a change with 4 pages the next
			// four calls return it, then the default POSITION_UNCHANGED resumes.
			pos = -2;
		} else {
			pos = super.getItemPosition(object);
		}
		return pos;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GifGridView g = (GifGridView) LayoutInflater.from(emojiGifView.context).inflate(R.layout.gif_grid_page, null);
		if (g.getParent() != null) {
			((ViewGroup) g.getParent()).removeView(g);
		}
		switch (position) {
		case 0:
			// A freshly inflated grid normally has no adapter, so a new GifAdapter over dataList
			// is usually installed.
			final GifAdapter adapter = (GifAdapter) g.getAdapter();
			final List<Data> recentGif = GifFileUtils.getSavedGifs(emojiGifView.context);
			if ((recentGif != null) && !recentGif.isEmpty()) {
				emojiGifView.dataList.clear();
				emojiGifView.dataList.addAll(recentGif);
			}
			if (adapter == null) {
				final GifAdapter adapter2 = new GifAdapter(emojiGifView.context, emojiGifView.itemClickListener);
				adapter2.setItems(emojiGifView.dataList);
				g.setAdapter(adapter2);
			} else {
				adapter.setItems(emojiGifView.dataList);
				adapter.notifyDataSetChanged();
			}
			// Kept so refreshRecent can update this grid later.
			this.currentGridView = g;
			g.setBackgroundResource(0);
			break;
		case 1:
			if (g.getAdapter() == null) {
				g.setAdapter(new GifCategoryAdapter(emojiGifView, g));
			}
			g.setBackgroundResource(0);
			break;
		case 2:
			if (g.getAdapter() == null) {
				g.setAdapter(new GifAdapter(emojiGifView.context, emojiGifView.itemClickListener));
				HashMap<String, String> hotParams = new HashMap<>();
				hotParams.put("api_key", FilePathBuilder.getConfigValue(emojiGifView.context, "GIPHY_API_KEY"));
				hotParams.put("limit", "41");
				hotParams.put("rating", "g");
				// Trending request for up to 41 results with rating "g"; "Hot" is passed where the
				// category pages pass their search keyword.
				emojiGifView.gifLoader.load(new Handler(), emojiGifView.context, g, GifData.class, "http://search.media-api.example/gifsearch/trending", "Hot", hotParams);
			}
			g.setBackgroundResource(R.drawable.shadow_gradient);
			break;
		case 3:
			final GifAdapter adapter3 = (GifAdapter) g.getAdapter();
			// The local page builds its own list on each build, unlike page 0, which shares
			// dataList with refreshRecent.
			List<Data> dataList = new ArrayList<>();
			List<Data> localGif = GifFileUtils.getGifData(emojiGifView.context);
			if ((localGif != null) && !localGif.isEmpty()) {
				dataList.addAll(localGif);
			}
			if (adapter3 == null) {
				final GifAdapter adapter4 = new GifAdapter(emojiGifView.context, emojiGifView.itemClickListener);
				adapter4.setItems(dataList);
				g.setAdapter(adapter4);
			} else {
				adapter3.setItems(dataList);
				adapter3.notifyDataSetChanged();
			}
			g.setBackgroundResource(0);
			break;
		default:
			break;
		}
		container.addView(g);
		return g;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// Primes getItemPosition to report every page as changed, one call per page, before the
		// pager asks for positions again.
		this.pendingRefreshes = getCount();
		super.notifyDataSetChanged();
	}

}
