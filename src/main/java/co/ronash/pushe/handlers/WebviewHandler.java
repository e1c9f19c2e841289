package co.ronash.pushe.handlers;

import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.activities.WebviewActivity;
import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.downstream.WebviewMessage;
import co.ronash.pushe.store.PreferenceStore;

public class WebviewHandler implements MessageHandler {

    private Context context;

    public WebviewHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message2 message) {
        // Acts only on the webview type; the user's off switch blocks it without exception.
        if(!Message2.MessageType.WEBVIEW_NOT_SHOW_NOTIFICATION.equals(message.getType()))
            return;
        boolean disableNotifByUser = PreferenceStore.getInstance(context).getBoolean("notif_off", false);
        if(disableNotifByUser)
            return;
        WebviewMessage webviewMessage = (WebviewMessage) message;
        if (webviewMessage.hasPrimaryFilter() && !webviewMessage.passesPrimaryFilter(context))
            return;

        if(webviewMessage.hasSecondaryFilter() && !webviewMessage.passesSecondaryFilter(context)) {
            return;
        }

        Intent launchIntent = new Intent(context, WebviewActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; NO_HISTORY drops
        // the page once the user leaves it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        launchIntent.putExtra("url", webviewMessage.getUrl());
        launchIntent.putExtra("webview_original_msgId", webviewMessage.getOriginalMessageId());
        launchIntent.setAction("co.ronash.pushe.SHOW_WEBVIEW");
        context.startActivity(launchIntent);
    }
}
