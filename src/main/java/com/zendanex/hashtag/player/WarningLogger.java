package com.zendanex.hashtag.player;

import android.util.Log;

/**
 * Logs a warning with its cause under the hashtag tag.
 */
public final class WarningLogger {
    private WarningLogger() {
    }

    /**
     * Logs at warn level under the "hashtag" tag, with the cause's stack trace.
     */
    public static void warn(String message, Throwable cause) {
        Log.w("hashtag", message, cause);
    }
}
