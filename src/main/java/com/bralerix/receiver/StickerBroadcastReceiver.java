package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.inputmethod.latin.settings.StickerOnlineDetailActivity;
import com.bralerix.model.sticker.StickerOnLineEntry;

/**
 * Tap on a sticker pack download notification: opens the pack's detail screen, which shows the
 * download's progress or result.
 */
public class StickerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The key must match the extra the download notification puts; without it nothing opens.
        StickerOnLineEntry entry = (StickerOnLineEntry) intent.getSerializableExtra("sticker_DATA_from_nm");
        if (entry != null) {
            Intent detail = new Intent(context, StickerOnlineDetailActivity.class);
            // Required because a receiver's context is not an Activity.
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detail.putExtra("sticker_data", entry);
            context.startActivity(detail);
        }
    }
}
