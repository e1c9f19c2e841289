/*
 * Receives a fetched response for a BaseOnlineFragment. It stops the refresh spinner, passes the
 * data to the fragment's onDataLoaded, and marks the data as shown.
 */
package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;

final class ResponseListener implements ResultCallback {
    final BaseOnlineFragment fragment;

    ResponseListener(BaseOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        if (fragment.refreshLayout == null) {
            // 没有视图时不做处理
        } else {
            fragment.refreshLayout.setRefreshing(false);
            // 子类处理接收的数据
            fragment.onDataLoaded(result);

            fragment.dataShown = true;
            // Only the first load sets lastHash from the response, because firstLoad is cleared
            // right after. An empty hash falls back to "0".
            if (fragment.firstLoad) {
                // 第一次加载，计算下hash值。
                fragment.lastHash = BaseOnlineFragment.computeHash(result);
                if (TextUtils.isEmpty(fragment.lastHash)) {
                    fragment.lastHash = "0";
                }
            }

            fragment.firstLoad = false;

            // When lastHash is set and differs from the result string, a ThemeDetailLoadTask runs
            // with the result on the thread pool executor. lastHash then becomes the hash of this
            // response.
            if (!TextUtils.isEmpty(fragment.lastHash) && !fragment.lastHash.equals(result)) {
                fragment.detailLoadTask = new ThemeDetailLoadTask(fragment, result);
                fragment.detailLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // 更新lastHash
                fragment.lastHash = BaseOnlineFragment.computeHash(result);
            }
        }
    }
}
