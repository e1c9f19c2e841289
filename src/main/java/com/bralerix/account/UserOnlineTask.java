/*
 * Registers a Facebook user with the server off the main thread by passing the profile JSON to
 * LoginHelper.addThirdUser, then stores the result as the online flag. Nothing is reported back to
 * the caller.
 */
package com.bralerix.account;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.utils.PrefUtils;

/**
 * 用户online 处理.
 * 当用户使用第三方登录时，发送用户信息.
 */
final class UserOnlineTask extends AsyncTask<Void, Void, Void> {

    /** context. */
    final Context context;
    /** userInfo. */
    final String userInfo;

    /**
     * UserOnlineTask.
     *
     * @param context Context
     * @param userInfo userInfo
     */
    UserOnlineTask(Context context, String userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 发送第三方登录用户信息，判断是否登录成功
        boolean result = LoginHelper.addThirdUser(context, userInfo);
        // 保存用户登录成功的状态.
        PrefUtils.putBoolean(context, "user_is_online", result);
        return null;
    }
}
