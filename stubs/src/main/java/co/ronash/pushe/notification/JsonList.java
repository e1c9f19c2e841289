// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a list value inside IntentExtras.
package co.ronash.pushe.notification;

import java.util.ArrayList;

public class JsonList extends ArrayList<Object> {
    public void append(Object value) {
        add(value);
    }
}
