/*
 * Shows the catalog's categories as a grid of tiles, each with a preview GIF and a "#"-prefixed
 * label. Tapping a tile's image passes the category and its position to CategoryItemClickListener.
 * Rows reuse a GifViewHolder kept in the view's tag. The catalog snapshot is re-read on every
 * notifyDataSetChanged.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.inputmethod.latin.R;
import com.b.a.b.f_2;
import com.bralerix.model.gif.Data;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.widget.ProgressWheel;

import pl.droidsonroids.gif.GifImageView;

final class GifCategoryAdapter extends BaseAdapter {
	final EmojiGifView emojiGifView;

	private EmojiCatalog catalog;
	private GifGridView gridView;

	public GifCategoryAdapter(EmojiGifView emojiGifView, GifGridView gridView) {
		this.emojiGifView = emojiGifView;
		this.gridView = gridView;
		this.catalog = EmojiCatalog.getCatalog();
	}

	/**
	 * Indexes the snapshot directly; positions come from getCount, which reads the same list.
	 */
	private Data getCategory(int position) {
		return catalog.categories.get(position);
	}

	@Override
	public int getCount() {
		return catalog.categories == null ? 0 : catalog.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GifViewHolder h;
		// Only new rows are inflated and bound to a holder; recycled rows carry their holder in
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(emojiGifView.context).inflate(R.layout.grid_item_local, parent, false);
			h = new GifViewHolder();
			h.gifView = (GifImageView) convertView.findViewById(R.id.gif_image);
			h.label = (TextView) convertView.findViewById(R.id.title);
			h.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progressWheel);
			convertView.setTag(h);
		} else {
			h = (GifViewHolder) convertView.getTag();
		}
		// Hides the progress wheel so a recycled row does not keep showing progress from an
		// earlier load.
		h.progressWheel.setVisibility(View.GONE);
		Data item = getCategory(position);
		h.setUrl(item.categoryKeyword);
		h.setData(item);
		// With no preview URL the image is cleared with resource id 0, so a recycled row does not
		// keep an earlier category's picture.
		if (TextUtils.isEmpty(item.gifUrl)) {
			h.gifView.setImageResource(0);
		} else {
			emojiGifView.getContext();
			f_2.a().a(item.gifUrl, h.gifView, BitmapLoader.getDisplayOptions(), h, h);
		}
		TextView category = h.label;
		// The label falls back to the keyword; for example, keyword "Hi" with no display text
		// shows "#Hi".
		String labelText = TextUtils.isEmpty(item.displayString) ? item.categoryKeyword : item.displayString;
		category.setText("#" + labelText);
		// A new listener on each bind ties the click to this row's current item and position.
		h.gifView.setOnClickListener(new CategoryItemClickListener(this, item, position));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Refreshes the snapshot so getCount matches the catalog when the grid asks again.
		catalog = EmojiCatalog.getCatalog();
		super.notifyDataSetChanged();
	}

}
