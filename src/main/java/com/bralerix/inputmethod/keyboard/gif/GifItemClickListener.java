/*
 * Handles a tap on a GIF cell by delivering it to the app currently being typed in. Packages in
 * primaryPackages get the GIF file and those in secondaryPackages the MP4, while for any other
 * package only GifFileUtils.reportShare is called. A cached file is shared at once; otherwise a
 * download starts and GifDownloadHandler shares the file when it arrives. Each tap that gets past
 * the checks is then added to the recent list and, when its category index is valid, logged with
 * the category keyword and URL.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.gif.Data;
import com.bralerix.utils.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GifItemClickListener implements View.OnClickListener {
	final EmojiGifView emojiGifView;

	GifItemClickListener(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	@Override
	public void onClick(View view) {
		GifViewHolder holder = (GifViewHolder) view.getTag();
		if (holder != null) {
			// The row's tag yields the holder, and the holder's image view tag yields the Data
			// item.
			Data gif = (Data) holder.gifView.getTag();
			String packageName = LatinIME.instance.editorPackageName;
			if (!TextUtils.isEmpty(gif.gifUrl) && !gif.gifUrl.startsWith("drawable://")) {
				if (emojiGifView.primaryPackages.contains(packageName)) {
					File file = new File(gif.gifCacheFilePath);
					if (file.exists()) {
						GifFileUtils.shareImage(emojiGifView.context, packageName, gif.gifCacheFilePath);
					} else {
						// Allows one download at a time: loading is set here and cleared by
						// GifDownloadHandler once the file is ready.
						if (emojiGifView.loading) {
							Toast.makeText(emojiGifView.context, emojiGifView.context.getString(R.string.tips_loading_file_please_wait), Toast.LENGTH_SHORT).show();
							return;
						}
						emojiGifView.loading = true;
						gif.isLoadFile = true;
						// Type 1 makes the handler share an image; this handler gets no holder, so
						// no progress is shown for GIF downloads.
						FileDownloader.getInstance().download(new GifDownloadHandler(emojiGifView), emojiGifView.context, gif.gifSourceUrl, gif.gifCacheFilePath, packageName, 1, gif.group, gif.position);
					}
				} else if (emojiGifView.secondaryPackages.contains(packageName)) {
					// Without an MP4 URL the item cannot be sent to these apps.
					if (TextUtils.isEmpty(gif.mp4Url)) {
						Toast.makeText(emojiGifView.context, emojiGifView.context.getString(R.string.tips_can_not_share), Toast.LENGTH_SHORT).show();
						return;
					}
					File file = new File(gif.mp4CacheFilePath);
					if (file.exists()) {
						GifFileUtils.shareVideo(emojiGifView.context, packageName, gif.mp4CacheFilePath);
					} else {
						if (emojiGifView.loading) {
							Toast.makeText(emojiGifView.context, emojiGifView.context.getString(R.string.tips_loading_file_please_wait), Toast.LENGTH_SHORT).show();
							return;
						}
						emojiGifView.loading = true;
						gif.isLoadFile = true;
						// Type 2 makes the handler share a video; passing the holder lets it show
						// download progress on this cell.
						FileDownloader.getInstance().download(new GifDownloadHandler(emojiGifView, holder), emojiGifView.context, gif.mp4Url, gif.mp4CacheFilePath, packageName, 2, gif.group, gif.position);
					}
				} else {
					if (gif.gifUrl.startsWith("file://")) {
						Toast.makeText(emojiGifView.context, emojiGifView.context.getString(R.string.tips_funny_gifs_can_not_be_shared), Toast.LENGTH_SHORT).show();
						return;
					}
					GifFileUtils.reportShare(emojiGifView.context, gif.gifUrl);
				}
				// Builds a new Data item from the tapped item's URLs and position, with the string
				// "recent", before adding it to the recent list.
				Data data = new Data(gif.gifUrl, gif.mp4Url, gif.gifSourceUrl, 0, gif.position, 0, "recent");
				EmojiGifView.addRecentGif(emojiGifView, data);
				List<Data> categories = EmojiCatalog.getCatalog().categories;
				int index = gif.getCategoryIndex();
				// The bounds check skips logging for an item whose category index is outside the
				// current catalog, e.g. -1, or 6 when there are six categories.
				if (categories != null && index >= 0 && index < categories.size()) {
					Map<String, String> params = new HashMap<>();
					params.put("n", categories.get(index).categoryKeyword);
					params.put("u", gif.gifUrl);
					AnalyticsLogger.reportItemEventWithParams(emojiGifView.getContext(), "keyboard_emoji_gif_preview", "gif_click", "item", params);
				}
			}
		}
	}
}
