/*
 * Receives the result of the font list request that loadFonts starts. On success it filters the
 * fonts, splits them into banner fonts and list fonts, and sets headerCount. It then either shows
 * the list for the first time or passes the raw response to updateFonts. On failure it shows the
 * error panel and retry button only when nothing was loaded before, so a failed pull-to-refresh
 * leaves the old list visible.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.view.View;

import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.IHttpCallBack;

import java.util.List;

/**
 * Handles the font list request. onFailure() is the failure path and onSuccess(Object) the success path.
 */
final class FontListCallback implements IHttpCallBack {

	final FontOnlineFragment fragment;

	FontListCallback(FontOnlineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		// allFonts counts as empty when it is null or has size 0.
		if (fragment.allFonts == null || fragment.allFonts.size() == 0) {
			fragment.swipeRefreshLayout.setRefreshing(false);
			fragment.swipeRefreshLayout.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.VISIBLE);

			fragment.emptyText.setText(fragment.resources.getString(R.string.progress_load_fonts_failed));
			fragment.emptyImage.setImageResource(R.drawable.stickercloud_no_internet);
			fragment.retryButton.setVisibility(View.VISIBLE);
		} else {
			fragment.swipeRefreshLayout.setRefreshing(false);
			fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onSuccess(Object objects) {
		// The filtered list drives the banner and row split, while allFonts later stores the
		// unfiltered response.
		List<Font> tempFonts = FontCenter.filterFonts((List<Font>) objects);
		tempFonts = FontCenter.filterFonts(tempFonts);
		// An empty response keeps the loaded list; updateFonts only stops the refresh spinner.
		if (tempFonts.size() == 0 && fragment.allFonts != null && fragment.allFonts.size() != 0) {
			fragment.updateFonts(objects);
			return;
		}

		// Both lists are cleared and refilled here, so they hold only the latest response's
		// filtered fonts.
		fragment.bannerFonts.clear();
		fragment.normalFonts.clear();
		for (int i = 0; i < tempFonts.size(); i++) {
			tempFonts.get(i);
			// Fonts whose jump type is 2 go to the banner slider, and all others become list rows.
			if (tempFonts.get(i).getJumpType() == 2) {
				fragment.bannerFonts.add(tempFonts.get(i));
			} else {
				fragment.normalFonts.add(tempFonts.get(i));
			}
		}

		// headerCount is at most 1, because all banner fonts share the single slider row.
		if (fragment.bannerFonts.size() == 0) {
			fragment.headerCount = 0;
		} else {
			fragment.headerCount = 1;
		}

		if (fragment.allFonts == null || fragment.allFonts.size() == 0) {
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
			// Any exception while storing the list or refreshing the views is printed and
			// swallowed, with the loading panel already hidden.
			try {
				// In the shown code allFonts is only tested for null or emptiness, while rows come
				// from normalFonts and bannerFonts.
				fragment.allFonts = (List<Font>) objects;
				fragment.refreshAdapter();
				fragment.rebuildBanners();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			fragment.updateFonts(objects);
		}
	}
}
