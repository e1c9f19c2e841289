package com.squareup.loader;

/** Network policy flags of a request. */
final class NetworkPolicy {
    /** Flag: only the local cache may answer. */
    static final int OFFLINE = 1 << 2;

    static boolean checkPolicy(int networkPolicy) {
        // True when the OFFLINE bit (value 4) is set, whatever other bits are set.
        return (networkPolicy & OFFLINE) != 0;
    }
}
