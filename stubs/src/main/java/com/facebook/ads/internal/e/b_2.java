// Stand-in for Audience Network's time-spent event (obfuscated internal.e.b_2); the SDK is not served.
package com.facebook.ads.internal.e;

/** How long the user stayed from a start time until now, for one kind of action on one ad. */
public class b_2 {
    public final long timeSpentMillis;
    public final c type;
    public final String token;

    private b_2(long timeSpentMillis, c type, String token) {
        this.timeSpentMillis = timeSpentMillis;
        this.type = type;
        this.token = token;
    }

    public static b_2 a(long startMillis, c type, String token) {
        return new b_2(System.currentTimeMillis() - startMillis, type, token);
    }
}
