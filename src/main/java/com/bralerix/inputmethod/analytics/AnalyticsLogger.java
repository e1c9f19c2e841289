package com.bralerix.inputmethod.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's analytics facade: every event is (category, action, label) with optional extras. Events are
 * written to logcat under the tag "Analytics"; the app has no analytics backend of its own.
 */
public final class AnalyticsLogger {
    private static final String TAG = "Analytics";

    private AnalyticsLogger() {
    }

    /**
     * Every overload ends here with one info line, "category/action/label", then a space and the
     * extras when they are non-null. A map prints in its own string form. Null parts print as
     * "null". The context is not used.
     */
    private static void send(Context context, String category, String action, String label, Object extras) {
        StringBuilder sb = new StringBuilder().append(category).append('/').append(action).append('/').append(label);
        if (extras != null) {
            sb.append(' ').append(extras);
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * A single extra prints as key=value, e.g. "emoji/tap/recent pos=3".
     */
    private static void send(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key + "=" + value);
    }

    /**
     * No extras, so the line has no trailing space.
     */
    public static void logEvent(Context context, String category, String action, String label) {
        send(context, category, action, label, null);
    }

    public static void logEvent(Context context, String category, String action, String label, Map<String, String> extras) {
        send(context, category, action, label, extras);
    }

    public static void logEvent(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    /**
     * The four-argument aliases below log exactly as logEvent does.
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }

    /**
     * The value is logged bare after the label, with no key. A null value logs the path alone.
     */
    public static void trackEvent(Context context, String category, String action, String label, String value) {
        send(context, category, action, label, value);
    }

    public static void reportEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }

    public static void logSimpleEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }

    public static void logItemEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }

    public static void logUsage(Context context, String category, String action, String label) {
        logEvent(context, category, action, label);
    }

    /**
     * These key/value aliases all log the same key=value line.
     */
    public static void logEventWithExtra(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void logEventWithParam(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void logEventWithValue(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void logDetailEvent(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void logSingleParamEvent(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void trackEventWithExtra(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    public static void reportItemEvent(Context context, String category, String action, String label, String key, String value) {
        send(context, category, action, label, key, value);
    }

    /**
     * These map aliases all log the map after the label.
     */
    public static void logEventWithExtras(Context context, String category, String action, String label, Map<String, String> extras) {
        send(context, category, action, label, extras);
    }

    public static void reportItemEventWithParams(Context context, String category, String action, String label, Map<String, String> extras) {
        send(context, category, action, label, extras);
    }

    public static void logEventWithMap(Context context, String category, String action, String label, Map<String, String> extras) {
        send(context, category, action, label, extras);
    }

    /**
     * Errors log at error level under the same tag. A null message prints as "null".
     */
    public static void reportError(Context context, String error) {
        Log.e(TAG, String.valueOf(error));
    }

    public static void logError(Context context, String error) {
        reportError(context, error);
    }

    /**
     * The throwable's stack trace is logged with the message.
     */
    public static void reportException(Context context, String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
