/*
 * Handles taps on the search input. When the input is empty, the tap closes the search, shows the
 * trigger again and detaches the input from the IME; a tap on non-empty text does nothing.
 */
package com.android.inputmethod.latin.plugin;

import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class SearchClearListener implements View.OnClickListener {
  final SearchBarView searchBar;

  SearchClearListener(SearchBarView searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final void onClick(View v) {
    if (TextUtils.isEmpty(searchBar.searchInput.getText().toString())) {
      searchBar.searchInput.setVisibility(View.GONE);
      searchBar.searchTrigger.setVisibility(View.VISIBLE);
      if (LatinIME.instance != null) {
        LatinIME.instance.detachSearchInput();
        PluginPanelView.searchActive = false;
      }
    }
  }
}
