// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): holds the DSN that error reports go to.
package co.ronash.pushe.log;

import android.content.Context;

public final class SentryReporter {
    private static String dsn;

    private SentryReporter() {
    }

    public static void setDsn(Context context, String newDsn) {
        dsn = newDsn;
    }

    public static String getDsn() {
        return dsn;
    }
}
