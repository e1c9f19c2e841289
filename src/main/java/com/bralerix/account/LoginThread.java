/*
 * Calls LoginHelper.registerUser on its own thread and, when a handler was given, posts message 1
 * on success or 2 on failure. With a null handler, the result survives only in the stored online
 * flag.
 */
package com.bralerix.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 用户登录线程.
 */
final class LoginThread extends Thread {
    /** context. */
    final Context context;
    /** Handler. */
    final Handler handler;

    /**
     * Login Task.
     * @param name 登录线程名
     * @param context context
     * @param handler 登录Handler
     */
    LoginThread(String name, Context context, Handler handler) {
        super(name);
        this.context = context;
        this.handler = handler;
    }

    /**
     * 处理.
     */
    @Override
    public void run() {
        boolean result = LoginHelper.registerUser(context);
        if (handler != null) {
            Message msg = new Message();
            if (result) {
                msg.what = 1;
            } else {
                msg.what = 2;
            }
            handler.sendMessage(msg);
        }
    }
}
