// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): key/value content of upstream messages and task intents.
package co.ronash.pushe.notification;

import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntentExtras extends LinkedHashMap<String, Object> {

    public void set(String key, Object value) {
        put(key, value);
    }

    public Map<String, Object> toMap() {
        return this;
    }

    /** A JSON object's members; nested objects become IntentExtras, arrays JsonLists. */
    public static IntentExtras fromJson(JSONObject json) {
        IntentExtras extras = new IntentExtras();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            extras.put(key, fromJsonValue(json.opt(key)));
        }
        return extras;
    }

    private static Object fromJsonValue(Object value) {
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JsonList list = new JsonList();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJsonValue(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Intent extras carry the values as text. */
    public static IntentExtras fromBundle(Bundle bundle) {
        IntentExtras extras = new IntentExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                extras.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return extras;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }
}
