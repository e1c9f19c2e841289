// Stand-in for the Facebook SDK's CallbackManagerImpl under the obfuscated name the app calls
// (com.facebook.internal.q; the SDK is not served): hands an activity result to the handler registered for its
// request code.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.m;

import java.util.HashMap;
import java.util.Map;

public class q implements m {
    /** Handles the result of one request code. */
    public interface Handler {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();

    public void register(int requestCode, Handler handler) {
        handlers.put(requestCode, handler);
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
