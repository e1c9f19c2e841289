// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the server's answer to an upstream registration: {"action": "register", "status": 0 done | 1 retry}.
package co.ronash.pushe.message;

import org.json.JSONObject;

import co.ronash.pushe.message.upstream.RegistrationMessage;

public class RegistrationResult {
    private final RegistrationMessage.RegistrationAction action;
    private final int status;

    public RegistrationResult(JSONObject data) {
        action = RegistrationMessage.RegistrationAction.fromName(data.optString("action"));
        status = data.optInt("status", 1);
    }

    public RegistrationMessage.RegistrationAction getAction() {
        return action;
    }

    public int getStatus() {
        return status;
    }
}
