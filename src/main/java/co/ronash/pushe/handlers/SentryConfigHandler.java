package co.ronash.pushe.handlers;

import android.content.Context;

import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.log.SentryClient;
import co.ronash.pushe.log.SentryReporter;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.downstream.SentryConfigMessage;
import co.ronash.pushe.store.PreferenceStore;

/**
 * Stores the error-reporting DSN and percentage from the server, then reloads the client so it
 * applies them right away.
 */
public class SentryConfigHandler implements MessageHandler {
    private Context context;

    public SentryConfigHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message2 message) {
        SentryConfigMessage congigMessage = (SentryConfigMessage) message;
        PreferenceStore.getInstance(context).put("user_sentry_report_dsn", congigMessage.getDsn());
        PreferenceStore.getInstance(context).put("user_sentry_report_percent", congigMessage.getReportPercent());
        Logger.debug("Changing sentry error percent to " + congigMessage.getReportPercent());
        // Preferences are written first so the reload reads the new values.
        SentryReporter.setDsn(context, congigMessage.getDsn());
        SentryClient.reload(context);
    }
}
