/*
 * Callbacks that SelectorBarView hands its move button for cursor steps and animation.
 */
package com.android.inputmethod.latin.plugin;

interface SelectorControl {
  void showAnimation();

  void moveCursor(boolean left);

  void showControls();
}
