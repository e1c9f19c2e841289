// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the error-report settings the server sends.
package co.ronash.pushe.message.downstream;

import org.json.JSONObject;

public class SentryConfigMessage extends Message2 {
    public SentryConfigMessage(JSONObject data) {
        super(MessageType.SENTRY_CONFIG, data);
    }

    public String getDsn() {
        return text("dsn");
    }

    public int getReportPercent() {
        return data.optInt("report_percent", 0);
    }
}
