/*
 * Applies a successful category fetch on the main thread. It clears the view's fetching flag and
 * progress, writes the new categories and timestamp into a freshly loaded catalog, saves it, and
 * then asks the pager and its visible grid to redraw.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bralerix.download.log.DebugLog;

import java.util.List;

final class CategoryUpdateRunnable implements Runnable {
    final List categories;
    final CategoryFetchThread thread;
    final long timeStamp;

    CategoryUpdateRunnable(CategoryFetchThread fetchthread, long l, List list)
    {
        thread = fetchthread;
        timeStamp = l;
        categories = list;
    }

    @Override
    public final void run() {
        EmojiCatalog emojicatalog;
        thread.view.progressHelper.hide();
        thread.view.isFetching = false;
        // errorCount is reset to 0 and saveTime set to now, so fetchCategories skips fetching for
        // the next 24 hours.
        emojicatalog = EmojiCatalog.loadCatalog();
        emojicatalog.serverTime = timeStamp;
        emojicatalog.categories = categories;
        emojicatalog.errorCount = 0;
        emojicatalog.saveTime = System.currentTimeMillis();
        // The catalog is saved before any view refresh, so a failure in the refresh below leaves
        // the new data stored.
        emojicatalog.ensureCategories();
        emojicatalog.saveCatalog();
        try {
            if( thread.view.viewPager.getAdapter() != null) {
                thread.view.viewPager.getAdapter().notifyDataSetChanged();
            }
            // Only the pager's second child view is refreshed, and only if it is a GridView backed
            // by a BaseAdapter.
            View v = thread.view.viewPager.getChildAt(1);
            if( v instanceof GridView) {
                ListAdapter a = ((GridView)v).getAdapter();
                if( a instanceof BaseAdapter) {
                    ((BaseAdapter) a).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // View refresh errors are only logged; the fetch state was already reset above.
            DebugLog.error(e);
        }
    }
}
