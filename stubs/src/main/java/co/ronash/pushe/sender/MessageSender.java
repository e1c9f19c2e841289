// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): sends upstream messages to the SDK's server (a POST of JSON with this device's ids), off the calling
// thread; a non-empty answer is downstream data and goes to the MessageDispatcher.
package co.ronash.pushe.sender;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import co.ronash.pushe.RegistrationState;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.MessageDispatcher;
import co.ronash.pushe.message.upstream.UpstreamMessage;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.notification.JsonSerializer;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.TaskRunnable;

public class MessageSender {
    /** The SDK's upstream endpoint. */
    public static String upstreamUrl = "http://pushe.service.example/v2/upstream";

    private final Context context;

    public MessageSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public void send(UpstreamMessage message) {
        send(message.toExtras());
    }

    public void send(IntentExtras message) {
        RegistrationState state = RegistrationState.getInstance(context);
        final IntentExtras body = new IntentExtras();
        body.putAll(message);
        body.set("instance_id", state.getInstanceId());
        body.set("token", state.getRegistrationId());
        body.set("package_name", context.getPackageName());
        TaskDispatcher.getInstance(context).runAsync(new TaskRunnable() {
            @Override
            public void run(Context ctx) {
                try {
                    String answer = post(JsonSerializer.toJson(body));
                    if (answer.trim().startsWith("{") && answer.trim().length() > 2) {
                        MessageDispatcher.getInstance(ctx).dispatch(new JSONObject(answer));
                    }
                } catch (Exception e) {
                    Logger.warn("Sending upstream message failed", e);
                }
            }
        });
    }

    private static String post(String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(upstreamUrl).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        OutputStream out = conn.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        if (conn.getResponseCode() != 200) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
