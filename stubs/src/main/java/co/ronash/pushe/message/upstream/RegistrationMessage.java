// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the upstream registration of this device's registration id.
package co.ronash.pushe.message.upstream;

import android.content.Context;

import co.ronash.pushe.RegistrationState;
import co.ronash.pushe.notification.IntentExtras;

public class RegistrationMessage extends UpstreamMessage {

    public enum RegistrationAction {
        REGISTER, UNREGISTER;

        public static RegistrationAction fromName(String name) {
            for (RegistrationAction a : values()) {
                if (a.name().equalsIgnoreCase(name)) {
                    return a;
                }
            }
            return null;
        }
    }

    public RegistrationMessage(Context context) {
        RegistrationState state = RegistrationState.getInstance(context);
        IntentExtras register = new IntentExtras();
        register.set("action", "register");
        register.set("token", state.getRegistrationId());
        register.set("instance_id", state.getInstanceId());
        extras.set("register", register);
    }
}
