/*
 * Delivers a request's outcome to its IHttpCallBack on the handler's thread. Message 0 passes
 * result to onSuccess and message 1 calls onFailure. Other codes, and a request with no callback,
 * are ignored.
 */
package com.torberio.fontsdk.request;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
    private BaseRequest request;

    CallbackHandler(BaseRequest request) {
        super();
        this.request = request;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.request.callback != null) {
            switch(message.what) {
                case 0: {
                    this.request.callback.onSuccess(this.request.result);
                    break;
                }
                case 1: {
                    this.request.callback.onFailure();
                    break;
                }
            }
        }
    }
}
