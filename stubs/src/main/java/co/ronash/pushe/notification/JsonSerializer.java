// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): turns IntentExtras, lists and plain values into JSON text.
package co.ronash.pushe.notification;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonSerializer {
    private JsonSerializer() {
    }

    public static String toJson(Object value) {
        return String.valueOf(toJsonValue(value));
    }

    static Object toJsonValue(Object value) {
        try {
            if (value instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    json.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
                }
                return json;
            }
            if (value instanceof List) {
                JSONArray json = new JSONArray();
                for (Object item : (List<?>) value) {
                    json.put(toJsonValue(item));
                }
                return json;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return value == null ? JSONObject.NULL : value;
    }
}
