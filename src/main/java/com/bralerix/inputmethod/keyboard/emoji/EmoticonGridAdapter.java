/*
 * Grid adapter for emoticon strings built on the view holder pattern: a cell is inflated and given
 * its holder and click handler once, and afterwards only its text is rebound when the cell is
 * recycled.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralerix.utils.DrawableUtils;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;

final class EmoticonGridAdapter extends BaseAdapter {
	private ArrayList<String> items = new ArrayList<String>();
	final EmoticonView owner;
	/**
	 * Receives the commits from EmoticonClickListener, and it may be a different view than owner.
	 */
	EmoticonView listener;

	public EmoticonGridAdapter(EmoticonView emoticonView,
			EmoticonView emoticonView2, ArrayList list) {
		this.owner = emoticonView;
		this.listener = emoticonView2;
		// The list given here replaces the initial empty one and must not be null, since getCount
		// reads its size.
		this.items = list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		EmoticonViewHolder holder;
		if ((convertView == null)) {
			holder = new EmoticonViewHolder(owner);
			convertView = (LayoutInflater.from(owner.context))
					.inflate(R.layout.item_emoticon, null);
			TextView textView = (TextView) convertView
					.findViewById(R.id.emoticon);
			textView.setTextColor(owner.tabLabelDefaultColor);

			// setOnClickListener below makes the view clickable again, so taps on the cell still
			// reach EmoticonClickListener.
			convertView.setClickable(false);
			textView.setBackgroundResource(R.drawable.rectang_ripple_primary);

			// Registered once per inflated cell; the listener reads the current text when clicked,
			// so rebinding needs no new listener.
			convertView.setOnClickListener(new EmoticonClickListener(this));
			holder.textView = (TextView) convertView
					.findViewById(R.id.emoticon);
			convertView.setTag(holder);
		} else {
			holder = (EmoticonViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));
		// On API 21 and above the cell background is replaced on every bind with a ripple over a
		// transparent base.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			convertView.setBackground(DrawableUtils.getRippleDrawable(
					Color.TRANSPARENT, owner.getResources().getColor(R.color.ripple_secondary)));
		}

		return convertView;

	}

}
