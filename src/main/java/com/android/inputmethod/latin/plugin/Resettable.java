/*
 * Views that PluginPanelView returns to their idle state on every page change.
 */
package com.android.inputmethod.latin.plugin;

/**
 * 可以被重置的内容
 */
interface Resettable {
  void reset();
}
