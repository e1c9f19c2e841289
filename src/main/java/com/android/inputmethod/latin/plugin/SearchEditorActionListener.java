/*
 * Runs a search when the keyboard's search action is pressed in the input: the query is trimmed,
 * the input is hidden and emptied, and the search and an analytics event follow.
 */
package com.android.inputmethod.latin.plugin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.search.SearchActivity;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchBarView searchBar;

  SearchEditorActionListener(SearchBarView searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // 搜索键
    if (actionId == 3) {
      if (searchBar.searchInput == null || searchBar.searchInput.getText() == null) {
        return false;
      }

      String key = searchBar.searchInput.getText().toString().trim();
      searchBar.searchInput.setVisibility(View.GONE);
      searchBar.searchTrigger.setVisibility(View.VISIBLE);
      searchBar.searchInput.setText("");

      if (LatinIME.instance != null) {
        PluginPanelView.searchActive = false;
        // The search runs only when an IME instance exists, but the analytics event below is
        // logged either way, with the trimmed query.
        searchBar.search(key);
      }

      AnalyticsLogger.logEventWithExtra(searchBar.getContext(), "keyboard_toolbar_search", "search", "item", "n", key);
      return true;
    }

    return false;
  }
}
