/*
 * Receives download messages and turns them into UI updates and a share. A message with what 3
 * carries a progress value, shown on the holder's wheel. A message with what 4 hides the wheel,
 * clears the view's loading flag, and shares the cached file with the target package. The file
 * goes as an image for key_type 1 or as a video for key_type 2.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class GifDownloadHandler extends Handler {
	final EmojiGifView emojiGifView;

	/**
	 * Null when built with the one-argument constructor; both message branches check it before
	 * touching the wheel.
	 */
	GifViewHolder holder;

	public GifDownloadHandler(EmojiGifView emojiGifView) {
		this.emojiGifView = emojiGifView;
	}

	public GifDownloadHandler(EmojiGifView emojiGifView, GifViewHolder holder) {
		this.emojiGifView = emojiGifView;
		this.holder = holder;
	}

	@Override
	public void handleMessage(Message message) {
        switch(message.what) {
            case 3: {
                if(this.holder != null) {
                    int progress = message.getData().getInt("key_progress");
                    this.holder.progressWheel.setVisibility(View.VISIBLE);
                    this.holder.progressWheel.setProgress(progress);
                }
                break;
            }
            case 4: {
                if(this.holder != null) {
                    this.holder.progressWheel.setVisibility(View.GONE);
                }
                // Clearing this flag lets GifItemClickListener start the next download.
                this.emojiGifView.loading = false;
                Bundle bundle = message.getData();
                String packageName = bundle.getString("key_package_name");
                String cacheFilePath = bundle.getString("key_cache_file_path");
                // For any other key_type nothing is shared, but the wheel is still hidden and
                // loading still cleared.
                switch(bundle.getInt("key_type")) {
                    case 1: {
                        GifFileUtils.shareImage(this.emojiGifView.context, packageName, cacheFilePath);
                        break;
                    }
                    case 2: {
                        GifFileUtils.shareVideo(this.emojiGifView.context, packageName, cacheFilePath);
                        break;
                    }
                }
            }
            default: {
                break;
            }
        }
    }
}
