/*
 * Adapter for the emoji rows page: each item is an EmojiSection from the owner's puzzleRows, drawn
 * as a layout of its rows, each row a strip of text cells, and tapping a strip commits that row's
 * emoji joined together. Margins, padding and cell size come from dimension resources and a
 * screen-based cell, all multiplied by one scale computed in the constructor.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.android.inputmethod.latin.utils.EmojiUtils;
import com.bralerix.utils.DrawableUtils;
import com.ixlefen.ikeyboard.R;

final class EmojiRowAdapter extends BaseAdapter {
	final EmojiArtView owner;
	int cellSize;
	int outerMarginV;
	int outerMarginH;
	int innerPadding;
	int outerMarginBase;
	int innerPaddingBase;
	int outerPaddingBase;
	int screenWidth;
	float scale;
	int baseCellSize;

	public EmojiRowAdapter(EmojiArtView emojiArtView) {
		this.owner = emojiArtView;
		this.outerMarginV = this.owner.context.getResources()
				.getDimensionPixelSize(R.dimen.emoji_ricepage_outer_margin_v);
		this.outerMarginBase = this.outerMarginV;
		this.innerPadding = this.owner.context.getResources()
				.getDimensionPixelSize(R.dimen.emoji_ricepage_inner_padding_h);
		this.innerPaddingBase = this.innerPadding;
		this.outerMarginH = this.owner.context.getResources()
				.getDimensionPixelSize(R.dimen.emoji_ricepage_outer_margin_h);
		this.outerPaddingBase = this.outerMarginH;
		// Like EmojiListAdapter, this writes the owner's selectedPosition, which the scale then
		// reads back.
		this.owner.selectedPosition = KeyboardSize.getWidth(
				this.owner.context.getResources(), emojiArtView.context);
		this.screenWidth = KeyboardSize.getHeight(this.owner.context);
		this.scale = ((float) this.owner.selectedPosition) * 1.0F
				/ (float) this.screenWidth;
		// Keeps the unscaled cell, one twentieth of the value from KeyboardSize.getHeight; for
		// 1920 that is 96, which a scale of 0.5625 later turns into 54.
		this.baseCellSize = (this.cellSize = this.screenWidth / 20);
		this.innerPadding = ((int) ((float) this.innerPaddingBase * this.scale));
		this.outerMarginH = ((int) ((float) this.outerPaddingBase * this.scale));
		this.cellSize = ((int) ((float) this.baseCellSize * this.scale));
		this.outerMarginV = ((int) ((float) this.outerMarginBase * this.scale));
	}

	@Override
	public final int getCount() {
		// A null puzzleRows reports zero items.
		return this.owner.puzzleRows != null ? this.owner.puzzleRows.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.owner.puzzleRows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is built on every call and convertView is never reused, so each bind shows
		// the current sections.
		LinearLayout linearLayout = new LinearLayout(this.owner.context);
		EmojiSection emojiSection = this.owner.puzzleRows
				.get(position);
		int rowCount = emojiSection.rows.size();
		// The outer layout keeps LinearLayout's default horizontal orientation, so the section's
		// rows sit side by side, each with weight 1 out of rowCount.
		linearLayout.setWeightSum(rowCount);
		for (int i = 0; i < rowCount; i++) {
			EmojiRow emojiRow = emojiSection.rows.get(i);
			int j = emojiRow.codePoints.size();
			LinearLayout linearLayout2 = new LinearLayout(this.owner.context);
			linearLayout2.setWeightSum(j);
			for (int k = 0; k < j; k++) {
				TextView textView = new TextView(this.owner.context);
				String emoji = emojiRow.codePoints.get(k);
				// Strings are parsed in base 16, so "1f" becomes 31; a string that is not
				// hexadecimal throws NumberFormatException.
				textView.setText(EmojiUtils.codePointToString(Integer.parseInt(
						emoji, 16)));
				// The glyph is 70 percent of the cell, for example 37.8 px in a 54 px cell.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						this.cellSize * 0.7F);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						cellSize, cellSize);
				params.setMargins(outerMarginH, outerMarginV, outerMarginH,
						outerMarginV);
				linearLayout2.setGravity(Gravity.CENTER);
				linearLayout2.addView(textView, params);
				// Background and listener are set again for each cell with the same values, so the
				// whole row strip, not a single cell, is the one touch target.
				linearLayout2.setBackgroundDrawable(DrawableUtils
						.getRippleDrawable(
								owner.getResources()
										.getDrawable(R.drawable.square_corner_circle),
								owner.getResources().getColor(
										R.color.ripple_secondary)));
				linearLayout2
						.setOnClickListener(new EmojiRowClickListener(this,
								emojiRow));
			}
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					-1, -1, 1.0F);
			params2.setMargins(innerPadding, innerPadding, innerPadding,
					innerPadding);
			linearLayout.addView(linearLayout2, params2);
		}
		return linearLayout;
	}

}
