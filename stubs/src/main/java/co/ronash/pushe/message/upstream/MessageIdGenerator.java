// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): ids of upstream messages.
package co.ronash.pushe.message.upstream;

import java.util.UUID;

public final class MessageIdGenerator {
    private MessageIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
