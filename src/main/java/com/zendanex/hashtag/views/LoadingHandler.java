/*
 * Animates the loading label of a result view while its state is LOADING. Message 1000 draws the
 * text with one to three dots and reposts itself every second, and message 1001 switches to the
 * slow-loading text. A message arriving in any other state is dropped, and that ends the loop.
 */
package com.zendanex.hashtag.views;

import android.os.Handler;
import android.os.Message;

import com.zendanex.hashtag.StringIds;

final class LoadingHandler extends Handler {
	LoadingHandler(HashTagResultView HashTagResultView) {
		this.owner = HashTagResultView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ((this.owner.loadingMessage != null) && (this.owner.state == ResultState.LOADING)) {
			switch (msg.what) {
			case 1000:
				this.owner.loadingLabel.setText(this.owner.loadingMessage);
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < this.owner.dotCount; ++i) {
					stringBuilder.append('.');
				}
				this.owner.dotsLabel.setText(stringBuilder.toString());
				++this.owner.dotCount;
				// Wraps 3 back to 1, so the dots cycle ".", "..", "...".
				if (this.owner.dotCount > 3) {
					this.owner.dotCount = 1;
				}
				this.owner.loadingHandler.sendEmptyMessageDelayed(1000, 1000L);
				break;
			case 1001:
				this.owner.dotCount = 1;
				this.owner.loadingMessage = this.owner.getResources().getString(StringIds.loadingSlow);
				break;
			}
		}
	}

	final HashTagResultView owner;
}
