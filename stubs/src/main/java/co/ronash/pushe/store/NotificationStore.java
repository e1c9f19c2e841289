// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the ids of the notification messages already shown, with their type code.
package co.ronash.pushe.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class NotificationStore {
    private final SharedPreferences prefs;
    private final Map<String, String> shown = new HashMap<String, String>();

    private NotificationStore(Context context) {
        prefs = context.getSharedPreferences("pushe_notifications", Context.MODE_PRIVATE);
    }

    public static NotificationStore getInstance(Context context) {
        return new NotificationStore(context.getApplicationContext());
    }

    public void refresh() {
        shown.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            shown.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public boolean contains(String messageId) {
        return messageId != null && shown.containsKey(messageId);
    }

    public void add(String messageId, String typeCode) {
        if (messageId != null) {
            shown.put(messageId, typeCode);
            prefs.edit().putString(messageId, typeCode).commit();
        }
    }
}
