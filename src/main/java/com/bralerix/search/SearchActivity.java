package com.bralerix.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * Runs the toolbar's search: hands the extra "keyword" to the device's web search, then closes.
 */
public class SearchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing keyword gives a null query.
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
        search.putExtra(SearchManager.QUERY, getIntent().getStringExtra("keyword"));
        // Without a web search handler, startActivity would throw ActivityNotFoundException, so it
        // is skipped; the activity finishes either way.
        if (search.resolveActivity(getPackageManager()) != null) {
            startActivity(search);
        }
        finish();
    }
}
