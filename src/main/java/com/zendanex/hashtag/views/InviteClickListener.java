package com.zendanex.hashtag.views;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The location is off: the invite opens the system's location settings.
 */
final class InviteClickListener implements View.OnClickListener {
	InviteClickListener(HashTagResultView HashTagResultView) {
		this.owner = HashTagResultView;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Required because startActivity is called on the view's context, which need not be an
		// Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.owner.getContext().startActivity(i);
	}

	final HashTagResultView owner;
}
