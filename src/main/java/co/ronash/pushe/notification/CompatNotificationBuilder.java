/*
 * Turns a NotificationMessage into an Android Notification using the support library's
 * NotificationCompat.Builder. build() creates one builder and passes it through a fixed series of
 * private steps, each reading the shared payload and setting one group of properties: click and
 * delete intents, text and expanded style, icons, lights, buttons and sound, then the ongoing flag
 * and priority. Every intent is a task intent for NotificationResponseTask carrying notificationId
 * and the message id, so a tap or dismissal can be reported back. Images are downloaded
 * synchronously inside these steps, and a failed download throws NotificationException out of
 * build(), so no notification is returned.
 */
package co.ronash.pushe.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import co.ronash.pushe.R;
import co.ronash.pushe.action.ClickAction;
import co.ronash.pushe.exception.NotificationException;
import co.ronash.pushe.message.model.NotificationMessage;
import co.ronash.pushe.handlers.NotificationHandler;
import co.ronash.pushe.network.BitmapDownloader;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.tasks.NotificationResponseTask;

public class CompatNotificationBuilder extends BaseNotificationBuilder {
    /**
     * Set once by the constructor and read by every step; notificationId is written as a string
     * into each click and dismiss intent.
     */
    private Context context;
    private NotificationMessage payload;
    private int notificationId;

    public CompatNotificationBuilder(Context context, NotificationMessage payload, int notificationId) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void attachIntents(NotificationCompat.Builder builder) {
        // The body tap uses the payload's top-level action and passes a null button id.
        Intent actionIntent = createButtonIntent(payload.getAction(), null);
        // Each PendingIntent gets its own request code from IdGenerator.nextId();
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take these extras instead of
        // keeping its old ones.
        PendingIntent actionPendingIntent = PendingIntent.getService(
                context, IdGenerator.nextId(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent dismissIntent = createDismissIntent();
        PendingIntent dismissPendingIntent = PendingIntent.getService(
                context, IdGenerator.nextId(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The content intent fires when the notification is tapped, the delete intent when the
        // user clears it.
        builder.setContentIntent(actionPendingIntent).setDeleteIntent(dismissPendingIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void applyTextContent(NotificationCompat.Builder builder) throws NotificationException {
        // A non-empty custom content URL replaces title and text with a downloaded image layout,
        // so neither is set in that case, and a failed download throws from here.
        boolean customContentEmpty = payload.getCustomContentUrl() == null || payload.getCustomContentUrl().isEmpty();
        if (customContentEmpty) {
            builder.setContentTitle(payload.getTitle());
            builder.setContentText(payload.getContent());
        } else
            applyCustomContent(builder);
        if (payload.getTicker() != null && !payload.getTicker().isEmpty())
            builder.setTicker(payload.getTicker());

        // An image URL takes precedence: with both imageUrl and bigContent set, the big-picture
        // style is used and bigContent is ignored. When imageUrl, bigTitle and bigContent are all
        // null or empty, no style is set.
        NotificationCompat.Style bigStyle = null;
        if (payload.getImageUrl() != null && !payload.getImageUrl().isEmpty())
            bigStyle = createBigPictureStyle();
        else if ((payload.getBigTitle() != null && !payload.getBigTitle().isEmpty()) || (payload.getBigContent() != null && !payload.getBigContent().isEmpty()))
            bigStyle = createBigTextStyle();
        if (bigStyle != null)
            builder.setStyle(bigStyle);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private NotificationCompat.Style createBigTextStyle() {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Each expanded field falls back to its collapsed one, so a payload with bigContent but no
        // bigTitle shows the ordinary title above the long text.
        if (payload.getBigTitle() != null && !payload.getBigTitle().isEmpty())
            bigTextStyle.setBigContentTitle(payload.getBigTitle());
        else
            bigTextStyle.setBigContentTitle(payload.getTitle());

        if (payload.getBigContent() != null && !payload.getBigContent().isEmpty())
            bigTextStyle.bigText(payload.getBigContent());
        else
            bigTextStyle.bigText(payload.getContent());

        if (payload.getSummary() != null && !payload.getSummary().isEmpty())
            bigTextStyle.setSummaryText(payload.getSummary());
        return bigTextStyle;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void applyIcons(NotificationCompat.Builder builder) throws NotificationException {
        boolean addLargeIcon = payload.getIconUrl() != null && !payload.getIconUrl().isEmpty();
        // The small icon is chosen in priority order: the bundled pc_pushe drawable, then a named
        // drawable, then the silhouette or the app icon.
        if (payload.usePusheIcon()) {
            builder.setSmallIcon(R.drawable.pc_pushe);
        } else if (payload.getSmallIconName() != null && !payload.getSmallIconName().isEmpty()) {
            int smallIconId;
            // The name gets a pc_ prefix and hyphens and spaces become underscores, so "arrow-up
            // right" looks up drawable "pc_arrow_up_right" in the app's package.
            String iconName = "pc_" + payload.getSmallIconName().replaceAll("[- ]", "_");
            smallIconId = context.getResources().getIdentifier(iconName, "drawable",
                    context.getPackageName());
            // A name with no matching drawable falls back to the app icon.
            if (smallIconId > 0)
                builder.setSmallIcon(smallIconId);
            else
                builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            // ic_silhouette is used only on API 21 or later and only if the app defines it;
            // otherwise the app icon is shown.
            boolean useSilhouette = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            int silhouetteId = context.getResources().getIdentifier("ic_silhouette",
                    "drawable", context.getPackageName());
            if (useSilhouette && silhouetteId > 0)
                builder.setSmallIcon(silhouetteId);
            else
                builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        // A null download aborts the whole build rather than showing the notification without its
        // large icon.
        if (addLargeIcon) {
            Bitmap icon = new BitmapDownloader().download(payload.getIconUrl());
            if (icon == null)
                throw new NotificationException("Downloading pushe_custom_notification large image icon failed");
            builder.setLargeIcon(icon);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private NotificationCompat.Style createBigPictureStyle() throws NotificationException {
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        if (payload.getBigTitle() != null && !payload.getBigTitle().isEmpty())
            style.setBigContentTitle(payload.getBigTitle());
        if (payload.getSummary() != null && !payload.getSummary().isEmpty())
            style.setSummaryText(payload.getSummary());
        // One downloader fetches both images, the big large icon first; either failure throws, so
        // the style is returned only with every requested image present.
        BitmapDownloader bitmapDownloader = new BitmapDownloader();
        if (payload.getBigIconUrl() != null && !payload.getBigIconUrl().isEmpty()) {
            Bitmap bigLargeImage = bitmapDownloader.download(payload.getBigIconUrl());
            if (bigLargeImage == null)
                throw new NotificationException("Downloading pushe_custom_notification big icon failed");
            style.bigLargeIcon(bigLargeImage);
        }
        if (payload.getImageUrl() != null && !payload.getImageUrl().isEmpty()) {
            Bitmap bigPicture = bitmapDownloader.download(payload.getImageUrl());
            if (bigPicture == null)
                throw new NotificationException("Downloading pushe_custom_notification image failed");
            style.bigPicture(bigPicture);
        }
        return style;
    }

    private void applyLights(NotificationCompat.Builder builder) {
        // A zero color leaves the lights unset; the on and off times are passed through as the
        // payload gives them.
        if (payload.getLedColor() != 0)
            builder.setLights(payload.getLedColor(), payload.getLedOnTime(), payload.getLedOffTime());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void addActions(NotificationCompat.Builder builder) {
        // A null button list adds no actions. An icon that IconResolver maps to 0 falls back to
        // the pc_empty drawable, and the button's id goes into btn_id so the response can tell
        // buttons apart.
        if (payload.getButtons() != null) {
            for (NotificationMessage.NotificationAction action : payload.getButtons()) {
                int actionResource = IconResolver.getDrawableId(context, action.getIcon());
                if (actionResource == 0)
                    actionResource = context.getResources().getIdentifier("pc_empty", "drawable",
                            context.getPackageName());
                Intent actionIntent = createButtonIntent(action.getAction(), String.valueOf(action.getId()));
                // Button PendingIntents use flags 0, unlike the content and delete intents, and
                // rely on distinct request codes from IdGenerator to stay separate.
                PendingIntent pendingNotifActionIntent = PendingIntent.getService(
                        context, IdGenerator.nextId(), actionIntent, 0);
                builder.addAction(actionResource, action.getText(), pendingNotifActionIntent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void applySound(NotificationCompat.Builder builder) {
        // The default notification sound is set only when NotificationHandler.isValidUrl rejects
        // the payload's sound URL; a valid URL leaves the sound unset on this builder.
        if (!NotificationHandler.isValidUrl(payload.getSoundUrl()))
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void applyCustomContent(NotificationCompat.Builder builder) throws NotificationException {
        // The downloaded image fills pushe_notif_bkgrnd_image in the pushe_custom_notification
        // layout, and setContent swaps it in for the standard collapsed view.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.pushe_custom_notification);
        BitmapDownloader bitmapDownloader = new BitmapDownloader();
        Bitmap bitmap = bitmapDownloader.download(payload.getCustomContentUrl());
        if (bitmap == null)
            throw new NotificationException("Downloading pushe_custom_notification big icon failed");
        remoteViews.setImageViewBitmap(R.id.pushe_notif_bkgrnd_image, bitmap);
        builder.setContent(remoteViews);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public Notification build() throws NotificationException {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        attachIntents(builder);
        // Text runs before icons, so a failed custom content or big picture download throws before
        // any large icon download is attempted.
        applyTextContent(builder);
        applyIcons(builder);
        applyLights(builder);
        addActions(builder);
        applySound(builder);

        builder.setOngoing(payload.isOngoing());
        // The payload value is passed to the builder unchanged.
        builder.setPriority(payload.getPriority());

        //noinspection deprecation
        return builder.getNotification();
    }

    /**
     * Builds the click intent for the body (buttonId null) and for each button: the action name
     * (left out when action is null), notification_id, orig_msg_id, response_action "clicked" and
     * btn_id. TaskDispatcher turns these extras into an intent for NotificationResponseTask, which
     * callers wrap with PendingIntent.getService.
     */
    protected Intent createButtonIntent(ClickAction action, String buttonId) {
        IntentExtras buttonIntentExtras = new IntentExtras();
        if (action != null)
            buttonIntentExtras.put("action", action.getName());
        buttonIntentExtras.put("notification_id", String.valueOf(notificationId));
        buttonIntentExtras.put("orig_msg_id", payload.getMessageId());
        buttonIntentExtras.put("response_action", "clicked");
        buttonIntentExtras.put("btn_id", buttonId);
        return TaskDispatcher.getInstance(context).createIntent(NotificationResponseTask.class, buttonIntentExtras);
    }

    /**
     * Carries the same identifying extras as a click but with response_action "dismissed" and no
     * action or btn_id; attachIntents uses it as the delete intent.
     */
    protected Intent createDismissIntent() {
        IntentExtras dismissIntentExtras = new IntentExtras();
        dismissIntentExtras.put("notification_id", String.valueOf(notificationId));
        dismissIntentExtras.put("orig_msg_id", payload.getMessageId());
        dismissIntentExtras.put("response_action", "dismissed");
        return TaskDispatcher.getInstance(context).createIntent(NotificationResponseTask.class, dismissIntentExtras);
    }
}
