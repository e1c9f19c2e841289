/*
 * Receives the profile JSON from the Graph request started by LoginHelper.requestFacebookProfile.
 * It stores the id, name, login type and URL-encoded JSON in preferences, starts the asynchronous
 * online check and then tells the LoginCallback.
 */
package com.bralerix.account;

import android.content.Context;

import com.facebook.aj;
import com.bralerix.utils.PrefUtils;
import com.bralerix.utils.UrlEncoder;

import org.json.JSONObject;

/**
 * 请求facebook个人信息回调.
 */
final class FacebookProfileCallback implements aj {
    /** 上下文. */
    final Context context;
    /** 回调. */
    final LoginCallback callback;

    /**
     * facebook个人信息回调.
     *
     * @param context 上下文
     * @param callback 回调
     */
    FacebookProfileCallback(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(JSONObject object) {
        // A null object stores nothing and never calls the callback.
        if (object != null) {
            String id = object.optString("id");
            String name = object.optString("name");
            // 保存用户的账号.
            PrefUtils.putString(context, "user_account_key", id);
            // 保存用户的用户名.
            PrefUtils.putString(context, "user_account_name", name);
            // 保存用户的登录类型为facebook.
            PrefUtils.putString(context, "USER_TYPE", "facebook");
            // 保存facebook返回的详细信息.
            String info = UrlEncoder.encode(object.toString());
            PrefUtils.putString(context, "USER_info", info);
            // 在线处理
            LoginHelper.checkUserOnline(context, info);
            if (callback != null) {
                // Runs right after the online check is started, not after it finishes, so
                // user_is_online may not be updated yet at this point.
                callback.onSuccess();
            }
        }
    }
}
