// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the SDK's log, written to logcat under the tag "Pushe".
package co.ronash.pushe.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Pushe";

    private Logger() {
    }

    private static String text(String message, LogData data) {
        return data == null ? message : message + " " + data;
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, LogData data) {
        Log.d(TAG, text(message, data));
    }

    public static void info(String message, LogData data) {
        Log.i(TAG, text(message, data));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, LogData data) {
        Log.w(TAG, text(message, data));
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
