/*
 * Builds an Android Notification from a NotificationMessage with the platform
 * Notification.Builder, setting the same properties, in the same order, as
 * CompatNotificationBuilder. build() passes one builder through a fixed series of private steps,
 * each reading the payload stored by the constructor, then sets the ongoing flag and a priority
 * mapped onto the five platform levels. Every click, button and dismiss intent targets
 * NotificationResponseTask and carries the notification id and message id. Image downloads block
 * inside the steps, and a failed one throws NotificationException out of build(), so a partly
 * built notification is never returned.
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
import android.widget.RemoteViews;

import co.ronash.pushe.R;
import co.ronash.pushe.action.ClickAction;
import co.ronash.pushe.exception.NotificationException;
import co.ronash.pushe.message.model.NotificationMessage;
import co.ronash.pushe.handlers.NotificationHandler;
import co.ronash.pushe.network.BitmapDownloader;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.tasks.NotificationResponseTask;

public class NativeNotificationBuilder extends BaseNotificationBuilder {
    /**
     * Assigned only in the constructor; notificationId is written as a string into every intent's
     * extras so the response task can match a tap or dismissal to its notification.
     */
    private Context context;
    private NotificationMessage payload;
    private int notificationId;

    public NativeNotificationBuilder(Context context, NotificationMessage payload, int notificationId) {
        this.context = context;
        this.payload = payload;
        this.notificationId = notificationId;
    }

    /**
     * Extras for a tap: the action name only when action is non-null, the notification and message
     * ids, response_action "clicked", and btn_id, which is null for the body tap and the button's
     * id for a button.
     */
    private Intent createButtonIntent(ClickAction action, String buttonId) {
        IntentExtras buttonIntentExtras = new IntentExtras();
        if (action != null)
            buttonIntentExtras.put("action", action.getName());
        buttonIntentExtras.put("notification_id", String.valueOf(notificationId));
        buttonIntentExtras.put("orig_msg_id", payload.getMessageId());
        buttonIntentExtras.put("response_action", "clicked");
        buttonIntentExtras.put("btn_id", buttonId);
        return TaskDispatcher.getInstance(context).createIntent(NotificationResponseTask.class, buttonIntentExtras);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void attachIntents(Notification.Builder builder) {
        // The body tap carries the payload's top-level action with no button id.
        Intent actionIntent = createButtonIntent(payload.getAction(), null);
        // Separate request codes from IdGenerator.nextId() keep the tap and delete PendingIntents
        // apart; FLAG_UPDATE_CURRENT lets a matching existing one take the new extras.
        PendingIntent actionPendingIntent = PendingIntent.getService(
                context, IdGenerator.nextId(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent dismissIntent = createDismissIntent();
        PendingIntent dismissPendingIntent = PendingIntent.getService(
                context, IdGenerator.nextId(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(actionPendingIntent).setDeleteIntent(dismissPendingIntent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyTextContent(Notification.Builder builder) throws NotificationException {
        // With a custom content URL the downloaded layout stands in for title and text, and a
        // failed download throws NotificationException from here.
        boolean customContentEmpty = payload.getCustomContentUrl() == null || payload.getCustomContentUrl().isEmpty();
        if (customContentEmpty) {
            builder.setContentTitle(payload.getTitle());
            builder.setContentText(payload.getContent());
        } else
            applyCustomContent(builder);
        if (payload.getTicker() != null && !payload.getTicker().isEmpty())
            builder.setTicker(payload.getTicker());

        // The picture style wins whenever imageUrl is non-empty; otherwise a non-empty bigTitle or
        // bigContent selects big text, and with none of the three no style is applied.
        Notification.Style bigStyle = null;
        if (payload.getImageUrl() != null && !payload.getImageUrl().isEmpty())
            bigStyle = createBigPictureStyle();
        else if ((payload.getBigTitle() != null && !payload.getBigTitle().isEmpty()) || (payload.getBigContent() != null && !payload.getBigContent().isEmpty()))
            bigStyle = createBigTextStyle();
        if (bigStyle != null)
            builder.setStyle(bigStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Notification.Style createBigTextStyle() {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        // Missing expanded fields fall back to the collapsed ones: a bigTitle with no bigContent
        // shows that title above the ordinary content. Summary is added only when non-empty.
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Notification.Style createBigPictureStyle() throws NotificationException {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        if (payload.getBigTitle() != null && !payload.getBigTitle().isEmpty())
            style.setBigContentTitle(payload.getBigTitle());
        if (payload.getSummary() != null && !payload.getSummary().isEmpty())
            style.setSummaryText(payload.getSummary());
        // The big large icon is fetched before the picture; either null result throws, so no
        // picture style is returned with an image missing.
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyIcons(Notification.Builder builder) throws NotificationException {
        boolean addLargeIcon = payload.getIconUrl() != null && !payload.getIconUrl().isEmpty();
        // The bundled pc_pushe icon takes precedence over any small icon name the payload
        // supplies.
        if (payload.usePusheIcon()) {
            builder.setSmallIcon(R.drawable.pc_pushe);
        } else if (payload.getSmallIconName() != null && !payload.getSmallIconName().isEmpty()) {
            int smallIconId;
            // Hyphens and spaces become underscores after a pc_ prefix, so "bell ring" resolves to
            // drawable "pc_bell_ring".
            String iconName = "pc_" + payload.getSmallIconName().replaceAll("[- ]", "_");
            smallIconId = context.getResources().getIdentifier(iconName, "drawable",
                    context.getPackageName());
            // getIdentifier returns 0 when no such drawable exists. In that case the app's
            // launcher icon is used instead.
            if (smallIconId > 0)
                builder.setSmallIcon(smallIconId);
            else
                builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            // The silhouette needs both API 21 or later and an ic_silhouette drawable in the app;
            // failing either, the app icon is used.
            boolean useSilhouette = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            int silhouetteId = context.getResources().getIdentifier("ic_silhouette",
                    "drawable", context.getPackageName());
            if (useSilhouette && silhouetteId > 0)
                builder.setSmallIcon(silhouetteId);
            else
                builder.setSmallIcon(context.getApplicationInfo().icon);
        }

        // The large icon is downloaded last among the icons, and a null bitmap aborts the build
        // with NotificationException.
        if (addLargeIcon) {
            Bitmap icon = new BitmapDownloader().download(payload.getIconUrl());
            if (icon == null)
                throw new NotificationException("Downloading pushe_custom_notification large image icon failed");
            builder.setLargeIcon(icon);
        }
    }

    /**
     * Same notification and message ids as a click but response_action "dismissed", with no action
     * or btn_id; used only as the delete intent.
     */
    private Intent createDismissIntent() {
        IntentExtras dismissIntentExtras = new IntentExtras();
        dismissIntentExtras.put("notification_id", String.valueOf(notificationId));
        dismissIntentExtras.put("orig_msg_id", payload.getMessageId());
        dismissIntentExtras.put("response_action", "dismissed");
        return TaskDispatcher.getInstance(context).createIntent(NotificationResponseTask.class, dismissIntentExtras);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyLights(Notification.Builder builder) {
        // A color of zero means no lights are set; nonzero colors pass the payload's on and off
        // times unchanged.
        if (payload.getLedColor() != 0)
            builder.setLights(payload.getLedColor(), payload.getLedOnTime(), payload.getLedOffTime());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addActions(Notification.Builder builder) {
        // A null button list adds nothing. Icons that IconResolver maps to 0 fall back to
        // pc_empty, and each button's id is sent as btn_id.
        if (payload.getButtons() != null)
            for (NotificationMessage.NotificationAction action : payload.getButtons()) {
                int actionResource = IconResolver.getDrawableId(context, action.getIcon());
                if (actionResource == 0)
                    actionResource = context.getResources().getIdentifier("pc_empty", "drawable",
                            context.getPackageName());

                Intent actionIntent = createButtonIntent(action.getAction(), String.valueOf(action.getId()));
                // Button PendingIntents use flags 0 and depend on their distinct request codes,
                // whereas the tap and delete intents use FLAG_UPDATE_CURRENT.
                PendingIntent pendingNotifActionIntent = PendingIntent.getService(
                        context, IdGenerator.nextId(), actionIntent, 0);
                builder.addAction(actionResource, action.getText(), pendingNotifActionIntent);
            }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applySound(Notification.Builder builder) {
        // Only a sound URL rejected by NotificationHandler.isValidUrl gets the default
        // notification sound; a valid one leaves sound unset here.
        if (!NotificationHandler.isValidUrl(payload.getSoundUrl()))
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyCustomContent(Notification.Builder builder) throws NotificationException {
        // The layout is inflated from this package, and the drawable lookups elsewhere use
        // context.getPackageName(). The two must name the package that holds these resources.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.pushe_custom_notification);
        // The background image is downloaded before the view is attached, so a failure throws with
        // no content view set.
        BitmapDownloader bitmapDownloader = new BitmapDownloader();
        Bitmap bitmap = bitmapDownloader.download(payload.getCustomContentUrl());
        if (bitmap == null)
            throw new NotificationException("Downloading pushe_custom_notification big icon failed");
        remoteViews.setImageViewBitmap(R.id.pushe_notif_bkgrnd_image, bitmap);
        builder.setContent(remoteViews);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Notification build() throws NotificationException {
        // The steps below touch separate properties, but text comes before icons, so a failed
        // custom content or picture download throws before the large icon is fetched.
        Notification.Builder builder = new Notification.Builder(context);

        attachIntents(builder);
        applyTextContent(builder);
        applyIcons(builder);
        applyLights(builder);
        addActions(builder);
        applySound(builder);

        builder.setOngoing(payload.isOngoing());
        // Each of the five platform levels is passed through as is. For example, a payload
        // priority of PRIORITY_LOW keeps that level, while an out-of-range value such as 3 matches
        // no case.
        switch (payload.getPriority()) {
            case Notification.PRIORITY_MIN:
                builder.setPriority(Notification.PRIORITY_MIN);
                break;
            case Notification.PRIORITY_LOW:
                builder.setPriority(Notification.PRIORITY_LOW);
                break;
            case Notification.PRIORITY_DEFAULT:
                builder.setPriority(Notification.PRIORITY_DEFAULT);
                break;
            case Notification.PRIORITY_HIGH:
                builder.setPriority(Notification.PRIORITY_HIGH);
                break;
            case Notification.PRIORITY_MAX:
                builder.setPriority(Notification.PRIORITY_MAX);
                break;
            // Any value that is not one of the five constants is treated as PRIORITY_MAX.
            default:
                builder.setPriority(Notification.PRIORITY_MAX);
        }

        // build() is reached only if every download succeeded, since each failure throws earlier.
        return builder.build();
    }
}
