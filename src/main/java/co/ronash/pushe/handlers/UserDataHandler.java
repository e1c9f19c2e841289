package co.ronash.pushe.handlers;

import android.content.Context;

import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.upstream.DeviceInfo;
import co.ronash.pushe.sender.MessageSender;
import co.ronash.pushe.notification.NetworkOperator;

/**
 * Sends freshly collected device and network info whenever any message reaches this handler; the
 * message content is ignored.
 */
public class UserDataHandler implements MessageHandler {

    private Context context;

    public UserDataHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message2 message) {
        NetworkOperator.DeviceInfoProvider deviceInfoProvider = new NetworkOperator.DeviceInfoProvider();
        DeviceInfo deviceInfo = new DeviceInfo.DeviceInfoBuilder()
                .build(deviceInfoProvider.collect(context));
        MessageSender sender = new MessageSender(context);
        sender.send(deviceInfo);
    }
}
