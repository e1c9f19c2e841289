/*
 * Listener given to the image loader for each banner slide. Each of its four callbacks passes its
 * arguments unchanged to the same method of its base class, so loading start, the one-letter
 * callback, cancel and failure all keep the base behaviour.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

final class BannerImageLoadListener extends com.b.a.b.f.d {
	final OnlineFontBanner banner;

	BannerImageLoadListener(OnlineFontBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage, File filePath) {
				super.a(imageUri, view, loadedImage, filePath);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
				super.onLoadingCancelled(imageUri, view);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
		new StringBuilder("onLoadingFailed  ").append(failReason);
		super.onLoadingFailed(imageUri, view, failReason);
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
	}
}
