/*
 * Runs a dictionary backup on its own thread. It first makes sure the stored account still exists,
 * logs the user in if the stored online flag is false, and then posts the account key and the
 * current locale's dictionary data to the backup endpoint. The result goes back to the caller's
 * Handler as a Message whose what is 3 for success and 4 for failure.
 */
package com.bralerix.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.latin.DictionaryUtils;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.utils.PrefUtils;
import com.bralerix.utils.UrlEncoder;

/**
 * 备份线程.
 */
final class BackUpThread extends Thread {
    /** context. */
    final Context context;
    /** Handler. */
    final Handler handler;

    /**
     * Back UP Task.
     * @param name 备份线程名
     * @param context context
     * @param handler 备份Handler
     */
    BackUpThread(String name, Context context, Handler handler) {
        super(name);
        this.context = context;
        this.handler = handler;
    }

    /**
     * 处理.
     */
    @Override
    public void run() {
        // Any exception from the login, the dictionary read or the request lands in the catch
        // below, so the handler gets a message on every path.
        try {
            // 账号是否存在，如果存在，执行备份操作。否则，更新用户代未登录。
            if (!LoginHelper.checkAccountExists(context)) {
                // Clearing the flag forces the login branch below to run before any backup is
                // attempted.
                PrefUtils.putBoolean(context, "user_is_online", false);
            }
            // 判断工备份结果：成功/失败.
            boolean result = false;
            // 用户登录状态为false，则进行登录，然后再进行备份处理.
            boolean isOnline = PrefUtils.getBoolean(context, "user_is_online");
            String type = PrefUtils.getString(context, "USER_TYPE");
            if (!isOnline) {
                // 用户没有登录 则注册后台并获取登录状态
                if ("facebook".equals(type)) {
                    // A null message makes addThirdUser send the profile JSON saved under
                    // USER_info.
                    isOnline = LoginHelper.addThirdUser(context, null);
                } else {
                    isOnline = LoginHelper.registerUser(context);
                }
                PrefUtils.putBoolean(context, "user_is_online", isOnline);
            }
            // The flag stays false when login fails, so no request is sent and message 4 is
            // posted.
            if (isOnline) {
                // 向服务器发送备份请求
                result = HttpUtils.postForm(context,
                                "http://pre.vendor-server.example/collectiondicStr.kb.php",
                                new StringBuilder()
                                        .append("a=")
                                        .append(UrlEncoder
                                                .encode(LoginHelper.getEncodedAccountKey(context)))
                                        .append("&b=")
                                        .append(UrlEncoder.encodeSafe(
                                                DictionaryUtils
                                                        .getDictionaryData(context,
                                                                LatinIME.instance.getLocale())))
                                        .toString());
            }
            // The account key is URL-encoded twice: once inside getEncodedAccountKey and again by
            // UrlEncoder when the form body is built.
            Message msg = new Message();
            if (result) {
                // 成功.
                msg.what = 3;
            } else {
                // 失败.
                msg.what = 4;
            }
            // 通知主线程更新UI.
            handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            new StringBuilder("###HttpRequestService back up failed ").append(e);
            // 失败.
            msg.what = 4;
            // 通知主线程更新UI，备份失败.
            handler.sendMessage(msg);
        }
    }
}
