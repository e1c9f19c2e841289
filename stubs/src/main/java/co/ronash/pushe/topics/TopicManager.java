// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): (un)subscribes topics at the SDK's server; a rejected name is an IllegalArgumentException, a network or
// server failure an IOException.
package co.ronash.pushe.topics;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import co.ronash.pushe.RegistrationState;
import co.ronash.pushe.handlers.RegistrationHandler;
import co.ronash.pushe.log.Logger;

public class TopicManager {
    public static String topicsUrl = "http://pushe.service.example/v2/topics";

    private final Context context;

    public TopicManager(Context context) {
        this.context = context;
    }

    public void subscribe(String topic) throws IOException {
        call("subscribe", topic);
    }

    public void unsubscribe(String topic) throws IOException {
        call("unsubscribe", topic);
    }

    /** Subscribes the topic unless the store has it; a failure is logged and tried at the next call. */
    public void ensureSubscribed(String topic) {
        if (TopicStore.getInstance().contains(context, topic)) {
            return;
        }
        try {
            subscribe(topic);
            TopicStore.getInstance().add(context, new Topic(topic));
        } catch (Exception e) {
            Logger.warn("Subscribing " + topic + " failed", e);
        }
    }

    private void call(String op, String topic) throws IOException {
        String id = new RegistrationHandler(context).getInstanceId();
        String query = "op=" + op + "&topic=" + URLEncoder.encode(topic, "UTF-8") + "&instance_id="
                + URLEncoder.encode(id, "UTF-8") + "&token=" + URLEncoder.encode(
                String.valueOf(RegistrationState.getInstance(context).getRegistrationId()), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(topicsUrl + "?" + query).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        int code = conn.getResponseCode();
        conn.disconnect();
        if (code == 400) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        if (code != 200) {
            throw new IOException("HTTP " + code);
        }
    }
}
