/*
 * Holds two static integer defaults and an untyped map; toString returns only the map's string
 * form.
 */
package com.torberio.fontsdk.d;

import java.util.HashMap;
import java.util.Map;

public final class ConfigHolder {
    private static int typeCode = 1;
    private static int maxSize = 4;
    private Map entries = new HashMap();

    @Override
    public final String toString() {
        return entries.toString();
    }
}
