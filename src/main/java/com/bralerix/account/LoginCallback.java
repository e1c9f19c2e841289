package com.bralerix.account;

/**
 * 登录回调接口.
 */
public interface LoginCallback {
    /**
     * 登录成功.
     */
    void onSuccess();
}
