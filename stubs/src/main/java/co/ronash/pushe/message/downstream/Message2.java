// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a downstream message, keyed by its type code in the GCM data (e.g. "t1" notification). The primary filter
// names app versions, the secondary filter packages of which one must be installed.
package co.ronash.pushe.message.downstream;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;

import co.ronash.pushe.message.model.NotificationMessage;

public class Message2 {

    public enum MessageType {
        NOTIFICATION("t1"), TOPIC("t2"), WEBVIEW_NOT_SHOW_NOTIFICATION("t3"), DEVICE_INFO("t4"), USER_DATA("t5"),
        EVENT_UPLOAD("t6"), SENTRY_CONFIG("t7");

        private final String code;

        MessageType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public static MessageType fromCode(String code) {
            for (MessageType type : values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final MessageType type;
    protected final JSONObject data;

    protected Message2(MessageType type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    /** The message of a type code and its content, or null for an unknown code. */
    public static Message2 parse(String code, JSONObject data) {
        MessageType type = MessageType.fromCode(code);
        if (type == null) {
            return null;
        }
        switch (type) {
            case NOTIFICATION:
                return new NotificationMessage(data);
            case TOPIC:
                return new TopicMessage(data);
            case WEBVIEW_NOT_SHOW_NOTIFICATION:
                return new WebviewMessage(data);
            case SENTRY_CONFIG:
                return new SentryConfigMessage(data);
            default:
                return new Message2(type, data);
        }
    }

    public MessageType getType() {
        return type;
    }

    public String getMessageId() {
        return data.optString("message_id", null);
    }

    public JSONObject toJson() {
        return data;
    }

    protected String text(String key) {
        return data.isNull(key) ? null : data.optString(key, null);
    }

    public boolean hasPrimaryFilter() {
        return data.has("app_versions");
    }

    public boolean passesPrimaryFilter(Context context) {
        JSONArray versions = data.optJSONArray("app_versions");
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            for (int i = 0; versions != null && i < versions.length(); i++) {
                if (versions.getString(i).equals(version)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean hasSecondaryFilter() {
        return data.has("packages");
    }

    public boolean passesSecondaryFilter(Context context) {
        JSONArray packages = data.optJSONArray("packages");
        for (int i = 0; packages != null && i < packages.length(); i++) {
            try {
                context.getPackageManager().getPackageInfo(packages.getString(i), 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
