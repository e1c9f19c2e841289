// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): fresh ids for notifications and PendingIntent request codes.
package co.ronash.pushe.notification;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() % 100000) * 100);

    private IdGenerator() {
    }

    public static int nextId() {
        return next.incrementAndGet();
    }
}
