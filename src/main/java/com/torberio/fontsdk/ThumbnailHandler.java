package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torberio.fontsdk.callback.ThumbnailCallBack;

import java.util.Map;

/**
 * Hands ThumbnailLoader's result to its callback on the main thread: what 0 carries the preview
 * typeface, what -1 the error.
 */
final class ThumbnailHandler extends Handler {

    ThumbnailHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be a Map holding "callback" and "typeface". A what other than 0 (such as
        // -1) reaches no callback at all, so errors are not reported.
        Map map = (Map) msg.obj;
        ThumbnailCallBack callback = (ThumbnailCallBack) map.get("callback");
        // Only a preview that loaded is reported; Typeface.DEFAULT means there was none.
        if (msg.what == 0 && callback != null && map.get("typeface") != Typeface.DEFAULT) {
            callback.onThumbnailReady();
        }
    }
}
