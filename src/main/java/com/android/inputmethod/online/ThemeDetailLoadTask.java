/*
 * Runs fragment.loadData with the given query on an AsyncTask worker thread and returns null, with
 * no main-thread follow-up of its own.
 */
package com.android.inputmethod.online;

import android.os.AsyncTask;

final class ThemeDetailLoadTask extends AsyncTask {
    final BaseOnlineFragment fragment;

    private String query;

    public ThemeDetailLoadTask(BaseOnlineFragment baseFragment, String data) {
        fragment = baseFragment;
        query = data;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        fragment.loadData(query);
        return null;
    }
}
