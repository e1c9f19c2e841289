// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a notification message (title, texts, images, sound, buttons, LED, priority, filters, custom content).
package co.ronash.pushe.message.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import co.ronash.pushe.action.ClickAction;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.notification.IntentExtras;

public class NotificationMessage extends Message2 {

    public NotificationMessage(JSONObject data) {
        super(MessageType.NOTIFICATION, data);
    }

    public static class NotificationAction {
        private final JSONObject data;

        NotificationAction(JSONObject data) {
            this.data = data;
        }

        public String getIcon() {
            return data.optString("btn_icon", null);
        }

        public ClickAction getAction() {
            return ClickAction.fromJson(data.optJSONObject("btn_action"));
        }

        public int getId() {
            return data.optInt("btn_id");
        }

        public CharSequence getText() {
            return data.optString("btn_content");
        }
    }

    public String getTitle() { return text("title"); }
    public String getContent() { return text("content"); }
    public String getBigTitle() { return text("big_title"); }
    public String getBigContent() { return text("big_content"); }
    public String getSummary() { return text("summary"); }
    public String getTicker() { return text("ticker"); }
    public String getImageUrl() { return text("image"); }
    public String getIconUrl() { return text("icon"); }
    public String getBigIconUrl() { return text("big_icon"); }
    public String getCustomContentUrl() { return text("notif_custom_content"); }
    public String getSoundUrl() { return text("sound_url"); }
    public String getSmallIconName() { return text("notif_icon"); }

    public void setIconUrl(String url) {
        try {
            data.put("icon", url);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ClickAction getAction() {
        return ClickAction.fromJson(data.optJSONObject("action"));
    }

    public List<NotificationAction> getButtons() {
        JSONArray buttons = data.optJSONArray("buttons");
        if (buttons == null) {
            return null;
        }
        List<NotificationAction> list = new ArrayList<NotificationAction>();
        for (int i = 0; i < buttons.length(); i++) {
            list.add(new NotificationAction(buttons.optJSONObject(i)));
        }
        return list;
    }

    public boolean usePusheIcon() { return data.optBoolean("use_pushe_icon", false); }
    public boolean shouldShowNotification() { return data.optBoolean("show_notification", true); }
    public boolean isForced() { return data.optBoolean("forced", false); }
    public boolean allowsDuplicate() { return data.optBoolean("allow_multiple", false); }
    public boolean shouldAlert() { return data.optBoolean("wake_screen", false); }
    public boolean isOngoing() { return data.optBoolean("permanent", false); }
    public int getPriority() { return data.optInt("priority", 0); }
    public int getLedColor() { return data.optInt("led_color", 0); }
    public int getLedOnTime() { return data.optInt("led_on", 500); }
    public int getLedOffTime() { return data.optInt("led_off", 1000); }

    public IntentExtras getCustomContent() {
        JSONObject custom = data.optJSONObject("custom_content");
        return custom == null ? null : IntentExtras.fromJson(custom);
    }
}
