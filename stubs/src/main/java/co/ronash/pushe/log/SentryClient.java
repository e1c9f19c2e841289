// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the error reporter's settings, read back from the SDK's preferences on reload.
package co.ronash.pushe.log;

import android.content.Context;

import co.ronash.pushe.store.PreferenceStore;

public final class SentryClient {
    private static String dsn;
    private static int reportPercent;

    private SentryClient() {
    }

    public static void reload(Context context) {
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        dsn = prefs.getString("user_sentry_report_dsn", null);
        reportPercent = prefs.getInt("user_sentry_report_percent", 0);
        Logger.debug("Sentry reloaded", new LogData("dsn", dsn, "percent", reportPercent));
    }

    /** Whether an error is reported: a DSN is set and a random draw falls under the percent. */
    public static boolean shouldReport() {
        return dsn != null && Math.random() * 100 < reportPercent;
    }
}
