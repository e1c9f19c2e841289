/*
 * Fetches a theme listing off the main thread for a BaseOnlineFragment and hands the outcome back
 * through its callbacks: doInBackground adds app and device fields to the fragment's params and
 * sends them to the fragment's url through HttpUtils, and onPostExecute passes non-empty text to
 * resultCallback or otherwise calls emptyCallback.
 */
package com.android.inputmethod.online;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.inputmethod.latin.utils.KeyboardLayoutUtils;
import com.bralerix.account.HttpUtils;
import com.bralerix.utils.AppInfoUtils;

import java.io.IOException;

public final class ThemeRequestTask extends AsyncTask {
    private String result;

    private String errorMessage;

    final BaseOnlineFragment fragment;

    protected ThemeRequestTask(BaseOnlineFragment baseFragment) {
        fragment = baseFragment;
    }

    private Void fetchThemeData() {
        // Written into the fragment's own params map, so these entries stay there for later
        // requests too.
        fragment.params.put("packageName", BaseOnlineFragment.appPackageName);
        fragment.params.put("cate_id", BaseOnlineFragment.appPackageName);
        // lastHash is sent under "timeStamp".
        fragment.params.put("timeStamp", fragment.lastHash);
        fragment.params.put("app_version", KeyboardLayoutUtils.getAppVersion(fragment.getActivity()));
        fragment.params.put("phone_model", KeyboardLayoutUtils.getPhoneModel());
        fragment.params.put("phone_language", KeyboardLayoutUtils.getPhoneLanguage(fragment.getActivity().getResources()));
        fragment.params.put("country", AppInfoUtils.getCountry(fragment.getActivity()));
        result = null;
        try {
            result = HttpUtils.requestData(fragment.getActivity(), fragment.url, fragment.params);
        } catch (IOException e) {
            result = null;
            errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchThemeData();
    }

    @Override
    protected final void onPostExecute(Object value) {
        // A null refreshLayout means neither callback runs, so a result arriving then is dropped.
        if (fragment.refreshLayout != null) {
            if (!TextUtils.isEmpty(result)) {
                if (fragment.resultCallback != null) {
                    fragment.resultCallback.onResult(result);
                }
            } else {
                if (fragment.emptyCallback != null) {
                    fragment.emptyCallback.onEmpty();
                }
            }
        }
    }
}
