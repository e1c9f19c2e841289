/*
 * Reads the cached response for a BaseOnlineFragment off the main thread. Back on the main thread,
 * it decides whether to show the cache, fetch fresh data or show the empty state. The background
 * step fills cachedData, firstLoad and lastHash on the fragment, and the later callbacks and
 * ResponseListener read these fields.
 */
package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralerix.account.ConnectivityUtils;

final class LoadTask
        extends AsyncTask<Object, Object, Object>
{
    final BaseOnlineFragment owner;

    LoadTask(BaseOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        owner.cachedData = owner.readCachedData();
        // An empty cache marks a first load, so nothing cached is shown and the network result
        // becomes the first display.
        owner.firstLoad = TextUtils.isEmpty(owner.cachedData);
        owner.lastHash = BaseOnlineFragment.computeHash(owner.cachedData);
        // An empty hash is replaced with "0", which keeps lastHash non-empty for the later
        // comparisons.
        if (TextUtils.isEmpty(owner.lastHash)) {
            owner.lastHash = "0";
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 刷新数据
        if (owner.refreshLayout == null) {
            // 没有视图时不做处理
        } else {
            if (ConnectivityUtils.isNetworkAvailable(owner.getActivity())) {
                // 有网络
                if (!owner.firstLoad) {
                    // 不是第一次加载，直接显示缓存数据
                    owner.onCachedDataLoaded(owner.cachedData);
                    owner.dataShown = true;
                }
                // loadData is called in both cases, after any cached content has been shown.
                owner.loadData();
            } else {
                // 没有网络
                Toast.makeText(owner.getActivity(), owner.resources.getString(R.string.no_network_tip), Toast.LENGTH_SHORT).show();
                if (!owner.firstLoad) {
                    // 不是第一次加载，显示缓存数据
                    owner.onCachedDataLoaded(owner.cachedData);
                    owner.dataShown = true;
                } else {
                    // 第一次加载时直接显示空状态
                    BaseOnlineFragment.showEmptyState(owner);
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        // execute on UIThread
        owner.showLoading();
    }
}
