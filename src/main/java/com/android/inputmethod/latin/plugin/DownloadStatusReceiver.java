/*
 * Receives the toolbar's local broadcasts and changes the owning EmojiDownloadToolbar's views
 * directly through its package-visible fields. A dictionary-change broadcast refreshes the toggle
 * icon. A download broadcast shows the percentage or swaps to the toggle icon at 100. When
 * progress is negative or absent, it shows an error toast and restores the download text.
 */
package com.android.inputmethod.latin.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.ixlefen.ikeyboard.R;

/**
 * responsible to receive download status intent.
 * 
 */
final class DownloadStatusReceiver extends BroadcastReceiver {

  final com.android.inputmethod.latin.plugin.EmojiDownloadToolbar host;

  DownloadStatusReceiver(EmojiDownloadToolbar host) {
    this.host = host;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (LatinIME.ACTION_DICTIONARY_CHANGED.equals(action)) {
      host.updateToggleIcon();
    } else
      if (com.android.inputmethod.latin.plugin.EmojiDownloadToolbar.downloadAction.equals(action)) {
        // A missing extra defaults to -1, so it is handled the same way as an error.
        int progress = intent.getIntExtra("sKeyDownloadProgress", -1);
        if (progress >= 0) {
          if (progress == 100) {
            host.downloadView.setVisibility(View.GONE);
            host.toggleIcon.setVisibility(View.VISIBLE);
            host.toggleIcon.setImageResource(R.drawable.ic_dict_off);
          } else {
            // Values from 0 to 99 only update the text, e.g. 42 shows "42%".
            host.statusText.setText(progress + "%");
          }
        } else {
          Toast.makeText(context,
              context.getString(R.string.kb_mm_dick_download_error),
              Toast.LENGTH_SHORT).show();
          host.statusText.setText(R.string.kb_mm_dick_download);
          // Re-enabling the text lets the user tap the download view again to retry.
          host.statusText.setEnabled(true);
        }
      }
  }
}
