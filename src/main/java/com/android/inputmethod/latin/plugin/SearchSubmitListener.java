package com.android.inputmethod.latin.plugin;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.search.SearchActivity;

/**
 * Submits the untrimmed field text to SearchActivity from the icon tap, then clears and collapses
 * the field.
 */
final class SearchSubmitListener implements View.OnClickListener {
  final SearchBarView searchBar;

  SearchSubmitListener(SearchBarView searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public final void onClick(View v) {
    String key = searchBar.searchInput.getText().toString();
    searchBar.searchInput.setVisibility(View.GONE);
    searchBar.searchTrigger.setVisibility(View.VISIBLE);
    searchBar.searchInput.setText("");
    if (LatinIME.instance != null) {
      PluginPanelView.searchActive = false;
      // A panel that asked for a search (the GIF tab) gets the query; otherwise SearchActivity does.
      SearchListener listener = KeyboardThemes.getInstance().getSearchListener();
      if (listener != null) {
        KeyboardThemes.getInstance().setSearchListener(null);
        listener.onSearchQuery(key);
      } else {
        Intent intent = new Intent(LatinIME.instance, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", key);
        LatinIME.instance.startActivity(intent);
      }
      LatinIME.instance.detachSearchInput();
    }

    AnalyticsLogger.logEventWithExtra(searchBar.getContext(), "keyboard_toolbar_search", "search", "item", "n", key);
  }
}
