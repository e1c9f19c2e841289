package com.torberio.fontsdk.callback;

/**
 * Result of an SDK request, delivered on the thread that built the request.
 */
public interface IHttpCallBack {

    /**
     * The result's type depends on the request, so callers cast it.
     */
    void onSuccess(Object result);

    void onFailure();
}
