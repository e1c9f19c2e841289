// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the SDK's own SharedPreferences.
package co.ronash.pushe.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("pushe_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context.getApplicationContext());
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
