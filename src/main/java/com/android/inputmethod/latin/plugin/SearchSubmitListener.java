/*
 * Runs a search when the search icon is tapped, like the keyboard search action but without
 * trimming the text or checking it for null.
 */
package com.android.inputmethod.latin.plugin;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.search.SearchActivity;

final class SearchSubmitListener implements View.OnClickListener {
  final SearchBarView searchBar;

  SearchSubmitListener(SearchBarView searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final void onClick(View v) {
    // An empty query is still searched, and spaces are kept, so " cat " is sent as is.
    String key = searchBar.searchInput.getText().toString();
    searchBar.searchInput.setVisibility(View.GONE);
    searchBar.searchTrigger.setVisibility(View.VISIBLE);
    searchBar.searchInput.setText("");
    if (LatinIME.instance != null) {
      PluginPanelView.searchActive = false;
      searchBar.search(key);
    }

    AnalyticsLogger.logEventWithExtra(searchBar.getContext(), "keyboard_toolbar_search", "search", "item", "n", key);
  }
}
