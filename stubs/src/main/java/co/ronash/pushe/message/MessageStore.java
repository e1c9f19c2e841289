// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): notification messages kept for a later retry, by message id.
package co.ronash.pushe.message;

import android.content.Context;

import org.json.JSONObject;

import co.ronash.pushe.message.model.NotificationMessage;

public class MessageStore {
    private static final MessageStore instance = new MessageStore();

    public static MessageStore getInstance() {
        return instance;
    }

    public void save(Context context, NotificationMessage message) {
        context.getSharedPreferences("pushe_messages", Context.MODE_PRIVATE).edit()
                .putString(message.getMessageId(), message.toJson().toString()).commit();
    }

    public NotificationMessage load(Context context, String messageId) {
        String json = context.getSharedPreferences("pushe_messages", Context.MODE_PRIVATE).getString(messageId, null);
        try {
            return json == null ? null : new NotificationMessage(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(Context context, String messageId) {
        context.getSharedPreferences("pushe_messages", Context.MODE_PRIVATE).edit().remove(messageId).commit();
    }
}
