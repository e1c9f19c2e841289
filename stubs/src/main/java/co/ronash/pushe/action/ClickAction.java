// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): what a click on a notification or its button does, by name: "app" opens the app, "dismiss" only closes.
package co.ronash.pushe.action;

import org.json.JSONObject;

public class ClickAction {
    private final String name;

    public ClickAction(String name) {
        this.name = name;
    }

    /** The action of {"action_type": name}; a message without one opens the app. */
    public static ClickAction fromJson(JSONObject json) {
        return new ClickAction(json == null ? "app" : json.optString("action_type", "app"));
    }

    public String getName() {
        return name;
    }
}
