/*
 * Download callback for one font. It mirrors the download state on the row currently bound to that
 * font and, when the download ends either way, removes itself from the fragment's
 * downloadCallbacks. FontAdapter swaps the holder as rows are bound or recycled, so every UI step
 * checks it for null.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.view.View;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;

final class FontDownloadListener implements FontDownloadCallBack {

	final FontOnlineFragment fragment;

	Font font;
	/**
	 * Null while no visible row shows this font; FontAdapter sets it on bind and clears it on
	 * recycle.
	 */
	FontViewHolder holder;

	public FontDownloadListener(FontOnlineFragment fragment, FontViewHolder holder, Font font) {
		this.fragment = fragment;
		this.font = font;
		this.holder = holder;
	}

	@Override
	public final void onDownloading() {//正在下载

		if (holder != null) {
			holder.preview.setVisibility(View.GONE);
			holder.progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onDownloadSuccess() { //下载成功
		// The settings screen is told even when no row is on screen; it is skipped while paused,
		// because onPause clears settingsFragment.
		if (fragment.settingsFragment != null) {
			fragment.settingsFragment.onFontDownloaded(font);
		}

		if (font != null) {
			// Once removed, later binds of this font no longer attach rows to this listener.
			fragment.downloadCallbacks.remove(font);
		}

		if (holder != null) {
			holder.preview.setVisibility(View.VISIBLE);
			holder.preview.setImageResource(R.drawable.ic_downloaded);
			holder.progress.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onDownloadFailed() {//下载失败
		if (font != null) {
			fragment.downloadCallbacks.remove(font);
		}

		if (holder != null) {
			holder.preview.setVisibility(View.VISIBLE);
			holder.preview.setImageResource(R.drawable.ic_download);
			holder.progress.setVisibility(View.GONE);
		}
	}
}
