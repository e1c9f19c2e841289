/*
 * Holds the views of one font row, namely the download icon, the name text and the progress bar.
 * It also keeps the font last bound to it, so FontAdapter.onViewRecycled can find that font's
 * download listener and detach this row.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torberio.fontsdk.bean.Font;

final class FontViewHolder extends RecyclerView.ViewHolder {
	ImageView preview;
	TextView name;
	ProgressBar progress;

	/**
	 * Null until the row is first bound.
	 */
	private Font font;

	public FontViewHolder(View itemView) {
		super(itemView);
		preview = (ImageView) itemView.findViewById(R.id.keyboard_item_download_preview);
		name = (TextView) itemView.findViewById(R.id.keyboard_item_text);
		progress = (ProgressBar) itemView.findViewById(R.id.keyboard_item_download_progress);
	}

	public final Font getFont() {
		return font;
	}

	public final void setFont(Font font) {
		this.font = font;
	}
}
