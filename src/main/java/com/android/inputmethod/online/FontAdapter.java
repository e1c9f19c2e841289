/*
 * Adapter for the font store list that lays out three row kinds from the fragment's shared state.
 * Positions below headerCount show the banner slider, position 4 shows the native ad when one
 * exists, and every other position shows a font from normalFonts. It also ties each bound font row
 * to a running download's listener and unties it when the row is recycled.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.ad.AdManager;
import com.torberio.fontsdk.bean.Font;

final class FontAdapter extends RecyclerView.Adapter {
	final FontOnlineFragment fragment;
	private Context context;

	public FontAdapter(FontOnlineFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		if (fragment.allFonts == null) {
			return 0;
		}

		// Example: one header, ten fonts and an ad give 1 + 10 + 1 = 12 rows. The ad is counted
		// only when the list reaches position 4, so no header and three fonts (count 3) leave the
		// ad out.
		int count = fragment.normalFonts.size() + fragment.headerCount;
		if (fragment.nativeAd != null && count >= 4) {
			count = count + 1;
		}
		return count;
	}

	@Override
	public final int getItemViewType(int position) {
		// With headerCount 0 this test never holds, because positions are never negative.
		if (position <= fragment.headerCount - 1) {
			return 2;
		}
		// The ad row sits at position 4 when an ad exists and the list reaches that far.
		if (fragment.nativeAd != null && position == 4) {
			return 1;
		}
		return 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header positions need no binding, since their view is the slider that rebuildBanners
		// fills.
		if (position >= fragment.headerCount) {
			if (getItemViewType(position) == 1) {
				AdViewHolder adHolder = (AdViewHolder) holder;
				AdManager.getInstance().bindAd(adHolder.itemView, adHolder.adIcon, adHolder.adTitle, adHolder.adBody, fragment.nativeAd);
			} else {
				FontViewHolder actualHolder = (FontViewHolder) holder;
				// Maps the row position to a normalFonts index by removing the header and, past
				// the ad, the ad row. With one header and an ad, position 5 gives 5 - 1 - 1 = 3
				// and position 3 gives 2.
				int pos = position - fragment.headerCount;
				if (fragment.nativeAd != null && position > 4) {
					pos = pos - 1;
				}
				Font font = fragment.normalFonts.get(pos);
				// A download started earlier for this font now reports to whichever row shows the
				// font, so progress follows the font after scrolling.
				if (fragment.downloadCallbacks.get(font) != null) {
					((FontDownloadListener) fragment.downloadCallbacks.get(font)).holder = actualHolder;
				}
				actualHolder.setFont(font);
				// Both views are reset because a recycled holder may still show another font's
				// progress bar.
				actualHolder.preview.setVisibility(View.VISIBLE);
				actualHolder.progress.setVisibility(View.GONE);

				if (font.isDownloaded()) {
					actualHolder.preview.setImageResource(R.drawable.ic_downloaded);
				} else {
					actualHolder.preview.setImageResource(R.drawable.ic_download);
				}

				actualHolder.name.setText(font.getName());
				// When the thumbnail is not yet on disk, loadFontPreview requests it and later
				// restyles this same name view.
				fragment.loadFontPreview(font, actualHolder.name);
				actualHolder.preview.setOnClickListener(new FontItemClickListener(this, font, actualHolder));
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 2) {
			// The fragment's single slider view is returned for the header rather than a freshly
			// inflated one.
			View view = fragment.sliderLayout;
			return new HeaderViewHolder(this, view);
		} else if (viewType == 1) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyboard_item_ad, parent, false);
			return new AdViewHolder(itemView);
		} else {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyboard_store_online_item,
					parent, false);
			return new FontViewHolder(itemView);
		}
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		// Ad and header holders have no download listener to detach.
		if (holder instanceof FontViewHolder) {
			FontViewHolder actual = (FontViewHolder) holder;
			// Detaching stops a download that finishes later from changing a row that now shows
			// another font.
			if (actual.getFont() != null && fragment.downloadCallbacks.get(actual.getFont()) != null) {
				((FontDownloadListener) fragment.downloadCallbacks.get(actual.getFont())).holder = null;
			}
		}
	}
}
