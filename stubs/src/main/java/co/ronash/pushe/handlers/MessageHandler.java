// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the interface its downstream message handlers implement.
package co.ronash.pushe.handlers;

import co.ronash.pushe.message.downstream.Message2;

public interface MessageHandler {
    void handleMessage(Message2 message);
}
