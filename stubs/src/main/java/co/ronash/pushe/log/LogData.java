// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): key/value details of a log line.
package co.ronash.pushe.log;

import java.util.LinkedHashMap;

public class LogData extends LinkedHashMap<String, Object> {
    /** Pairs of key and value. */
    public LogData(Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
    }
}
