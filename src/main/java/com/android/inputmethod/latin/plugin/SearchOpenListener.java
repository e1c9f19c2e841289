/*
 * Opens the search when its trigger is tapped: the input is attached to the IME so typed keys go
 * into it, searchActive is set, and the input replaces the trigger. With no IME instance the tap
 * does nothing.
 */
package com.android.inputmethod.latin.plugin;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

final class SearchOpenListener implements View.OnClickListener {
  final SearchBarView searchBar;

  SearchOpenListener(SearchBarView searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final void onClick(View v) {
    if (LatinIME.instance != null) {
      LatinIME.instance.attachSearchInput(searchBar.searchInput);
      PluginPanelView.searchActive = true;
      searchBar.searchInput.setVisibility(View.VISIBLE);
      searchBar.searchTrigger.setVisibility(View.GONE);
    }
  }
}
