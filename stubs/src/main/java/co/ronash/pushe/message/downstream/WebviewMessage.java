// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a web page to open without a notification.
package co.ronash.pushe.message.downstream;

import org.json.JSONObject;

public class WebviewMessage extends Message2 {
    public WebviewMessage(JSONObject data) {
        super(MessageType.WEBVIEW_NOT_SHOW_NOTIFICATION, data);
    }

    public String getUrl() {
        return text("url");
    }

    public String getOriginalMessageId() {
        return text("orig_msg_id") != null ? text("orig_msg_id") : getMessageId();
    }
}
