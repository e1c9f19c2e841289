// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the registration state (0 cleared, 1 pending sync, 2 registered), registration id and instance id.
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationState {
    private final SharedPreferences prefs;

    private RegistrationState(Context context) {
        prefs = context.getSharedPreferences("pushe_registration", Context.MODE_PRIVATE);
    }

    public static RegistrationState getInstance(Context context) {
        return new RegistrationState(context.getApplicationContext());
    }

    public int getState() {
        return prefs.getInt("state", 0);
    }

    public void setState(Context context, int state) {
        updateState(state);
    }

    public void updateState(int state) {
        prefs.edit().putInt("state", state).commit();
    }

    public boolean isRegistered() {
        return getState() == 2;
    }

    public String getRegistrationId() {
        return prefs.getString("registration_id", null);
    }

    public void setRegistrationId(String id) {
        prefs.edit().putString("registration_id", id).commit();
    }

    public String getInstanceId() {
        return prefs.getString("instance_id", null);
    }

    public void setInstanceId(String id) {
        prefs.edit().putString("instance_id", id).commit();
    }
}
