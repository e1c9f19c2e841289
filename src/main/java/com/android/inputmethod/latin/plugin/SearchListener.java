package com.android.inputmethod.latin.plugin;

/**
 * A panel that takes the text of the toolbar's search field (the GIF tab searches GIFs with it).
 */
public interface SearchListener {
    /**
     * Receives the query as the toolbar passes it; the panel runs the search.
     */
    void onSearchQuery(String query);
}
