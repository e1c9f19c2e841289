// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the common type of upstream messages: a message id plus the message's own content.
package co.ronash.pushe.message.upstream;

import co.ronash.pushe.notification.IntentExtras;

public class UpstreamMessage {
    protected final IntentExtras extras = new IntentExtras();

    protected UpstreamMessage() {
        extras.set("message_id", MessageIdGenerator.generate());
    }

    public IntentExtras toExtras() {
        return extras;
    }
}
