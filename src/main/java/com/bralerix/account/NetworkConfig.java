/*
 * Mutable static integers for network timeouts, buffer size and a -1 unset marker.
 */
package com.bralerix.account;

public final class NetworkConfig {
    public static int UNSET_VALUE = -1;
    public static int CONNECT_TIMEOUT = 50000;
    public static int READ_TIMEOUT = 40000;
    public static int BUFFER_SIZE = 8192;
}
