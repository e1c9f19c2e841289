// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): hands each downstream message to the handlers registered for its type, and registration answers to the
// registration listeners.
package co.ronash.pushe.message;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import co.ronash.pushe.handlers.DeviceInfoHandler;
import co.ronash.pushe.handlers.EventUploadHandler;
import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.handlers.NotificationHandler;
import co.ronash.pushe.handlers.RegistrationHandler;
import co.ronash.pushe.handlers.RegistrationListener;
import co.ronash.pushe.handlers.SentryConfigHandler;
import co.ronash.pushe.handlers.TopicHandler;
import co.ronash.pushe.handlers.UserDataHandler;
import co.ronash.pushe.handlers.WebviewHandler;
import co.ronash.pushe.log.LogData;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.downstream.Message2;

public class MessageDispatcher {
    /** The key of a registration answer in downstream data. */
    public static final String REGISTRATION_RESULT = "t10";

    private static MessageDispatcher instance;

    private final Context context;
    private final Map<Message2.MessageType, List<MessageHandler>> handlers =
            new EnumMap<Message2.MessageType, List<MessageHandler>>(Message2.MessageType.class);
    private final List<RegistrationListener> listeners = new ArrayList<RegistrationListener>();

    private MessageDispatcher(Context context) {
        this.context = context;
        EventUploadHandler eventUpload = new EventUploadHandler(context);
        register(Message2.MessageType.NOTIFICATION, new NotificationHandler(context));
        register(Message2.MessageType.WEBVIEW_NOT_SHOW_NOTIFICATION, new WebviewHandler(context));
        register(Message2.MessageType.TOPIC, new TopicHandler(context));
        register(Message2.MessageType.DEVICE_INFO, new DeviceInfoHandler(context));
        register(Message2.MessageType.USER_DATA, new UserDataHandler(context));
        register(Message2.MessageType.EVENT_UPLOAD, eventUpload);
        register(Message2.MessageType.SENTRY_CONFIG, new SentryConfigHandler(context));
        listeners.add(new RegistrationHandler(context));
        listeners.add(eventUpload);
    }

    public static synchronized MessageDispatcher getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MessageDispatcher(app);
        }
        return instance;
    }

    public void register(Message2.MessageType type, MessageHandler handler) {
        List<MessageHandler> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<MessageHandler>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    /** Dispatches every message in downstream data: one member per type code. */
    public void dispatch(JSONObject downstream) {
        for (Iterator<String> it = downstream.keys(); it.hasNext(); ) {
            String code = it.next();
            JSONObject data = downstream.optJSONObject(code);
            if (data == null) {
                continue;
            }
            if (REGISTRATION_RESULT.equals(code)) {
                RegistrationResult result = new RegistrationResult(data);
                for (RegistrationListener listener : listeners) {
                    listener.handleRegistrationResult(result);
                }
                continue;
            }
            Message2 message = Message2.parse(code, data);
            if (message == null) {
                Logger.warn("Unknown downstream message", new LogData("type", code));
                continue;
            }
            List<MessageHandler> list = handlers.get(message.getType());
            for (int i = 0; list != null && i < list.size(); i++) {
                list.get(i).handleMessage(message);
            }
        }
    }
}
