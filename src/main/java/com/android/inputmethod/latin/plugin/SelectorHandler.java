/*
 * Handles the select button's delayed tap message: unless a double tap already selected all, it
 * toggles select mode and clears the tap counters.
 */
package com.android.inputmethod.latin.plugin;

import android.os.Handler;
import android.os.Message;

final class SelectorHandler extends Handler {
  final SelectorBarView selectorBar;

  SelectorHandler(SelectorBarView selectorBar) {
    this.selectorBar = selectorBar;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == selectorBar.longPressWhat) {
      if (!selectorBar.selectAllTriggered) {
        selectorBar.toggleSelection();
        selectorBar.tapCount = 0;
        selectorBar.firstTapTime = 0;
        selectorBar.secondTapTime = 0;
      }
    }
  }
}
