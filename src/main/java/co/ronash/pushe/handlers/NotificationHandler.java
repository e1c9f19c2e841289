package co.ronash.pushe.handlers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Patterns;

import co.ronash.pushe.exception.NotificationException;
import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.log.LogData;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.MessageStore;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.model.NotificationMessage;
import co.ronash.pushe.store.NotificationStore;
import co.ronash.pushe.store.PreferenceStore;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.tasks.NotificationRetryTask;
import co.ronash.pushe.notification.BaseNotificationBuilder;
import co.ronash.pushe.notification.IdGenerator;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.notification.JsonSerializer;
import co.ronash.pushe.notification.NotificationAlert;

/**
 * Handles notification messages: applies filters, shows the notification (with an optional
 * streamed sound) and always forwards the content to the app's own receiving service.
 */
public class NotificationHandler implements MessageHandler {
    private Context context;
    /**
     * Shared by all sound tasks of this handler; each task releases its own player once its sound
     * is done.
     */
    private MediaPlayer mediaPlayer;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    /**
     * Inserts a density suffix before the last dot, e.g. "a/icon.png" at 240 dpi becomes
     * "a/icon-h.png". Above 480 dpi the suffix stays "-xxh". A URL without a dot makes substring
     * throw.
     */
    private static String getDensityIconUrl(String url, Context context) {
        String extension;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String ext = "";
        if (metrics.densityDpi <= 160) {
            ext = "-m";
        } else if (metrics.densityDpi <= 240) {
            ext = "-h";
        } else if (metrics.densityDpi <= 320) {
            ext = "-xh";
        } else if (metrics.densityDpi <= 480) {
            ext = "-xxh";
        } else if (metrics.densityDpi > 480) {
            ext = "-xxh";
        }

        extension = url.substring(url.lastIndexOf("."));
        String base = url.substring(0, url.lastIndexOf("."));
        String result = base.concat(ext).concat(extension);
        Logger.debug("Notification Icon url for this device ", new LogData("density", String.valueOf(metrics.densityDpi), "Icon url", result));
        return result;
    }

    /**
     * Null or empty counts as invalid, so a message without a sound URL takes the plain notify
     * path.
     */
    public static boolean isValidUrl(String obj) {
        if (obj == null || obj.isEmpty())
            return false;
        return Patterns.WEB_URL.matcher(obj).matches();
    }

    @Override
    public void handleMessage(Message2 message) {
        // Other message types reach this handler too; only notification types and "t30" are
        // handled.
        if (!Message2.MessageType.NOTIFICATION.equals(message.getType()) && !"t30".equals(message.getType().getCode())) {
            return;
        }

        NotificationMessage notifMessage = (NotificationMessage) message;
        if (notifMessage.hasPrimaryFilter() && !notifMessage.passesPrimaryFilter(context))
            return;

        if (notifMessage.hasSecondaryFilter() && !notifMessage.passesSecondaryFilter(context))
            return;

        if (notifMessage.getIconUrl() != null) {
            notifMessage.setIconUrl(getDensityIconUrl(notifMessage.getIconUrl(), context));
        }

        // The user's off switch is bypassed only by forced messages.
        boolean disableNotifByUser = PreferenceStore.getInstance(context).getBoolean("notif_off", false);
        if (notifMessage.shouldShowNotification() && notifMessage.getTitle() != null
                && (!disableNotifByUser || notifMessage.isForced())) {
            try {
                showNotification(notifMessage);
            } catch (NotificationException e) {
                MessageStore.getInstance().save(context, notifMessage);
                IntentExtras extra = new IntentExtras();
                extra.set("message_id", notifMessage.getMessageId());
                extra.set("image_retry", "true");
                Logger.warn("First attempt at loading notification failed, scheduling task");
                TaskDispatcher.getInstance(context).enqueue(NotificationRetryTask.class, extra);
            }
        } else if (disableNotifByUser && notifMessage.shouldShowNotification() && notifMessage.getTitle() != null) {
            NotificationRetryTask.sendStatus(context, notifMessage.getMessageId(), 3);
        }
        // Runs even when nothing was shown, so the app sees every notification message that passed
        // the filters.
        forwardToService(notifMessage);
    }

    public void showNotification(NotificationMessage message) throws NotificationException {

        // Refresh first so the duplicate check sees ids stored by other processes or earlier runs.
        NotificationStore ns = NotificationStore.getInstance(context);
        ns.refresh();
        if (!ns.contains(message.getMessageId())) {
            ns.add(message.getMessageId(), message.getType().getCode());
        } else if (!message.hasSecondaryFilter() && !message.allowsDuplicate()) {
            Logger.debug("Ignoring duplicate notification with MessageID = " + message.getMessageId());
            return;
        }

        // A fresh id per display, so repeated messages never replace each other's notification.
        int id = IdGenerator.nextId();
        BaseNotificationBuilder builder = BaseNotificationBuilder.create(context, message, id);
        Notification notification = builder.build();
        if (isValidUrl(message.getSoundUrl())) {
            // With a sound URL, posting is deferred until the player is prepared, so the
            // notification appears together with its sound.
            NotificationSoundTask task = new NotificationSoundTask();
            task.execute(message.getSoundUrl(), id, notification);
        } else {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(id, notification);
        }
        if (message.shouldAlert())
            NotificationAlert.alert(context);

        // Status 1 means posted and notifications are enabled; 4 means posted while the user has
        // notifications disabled.
        if (((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
            NotificationRetryTask.sendStatus(context, message.getMessageId(), 1);
        } else {
            NotificationRetryTask.sendStatus(context, message.getMessageId(), 4);
        }
    }

    public void forwardToService(NotificationMessage message) {
        // Limited to this package so only the host app receives the message content.
        Intent intent = new Intent("co.ronash.pushe.RECEIVE");
        intent.setPackage(context.getPackageName());
        if (message.getCustomContent() != null) {
            Logger.info("Invoking custom message handler", new LogData("Custom Message", message.getCustomContent().toMap()));
            intent.putExtra("json", JsonSerializer.toJson(message.getCustomContent()));
        }
        IntentExtras messageContent = new IntentExtras();
        messageContent.put("title", message.getTitle());
        messageContent.put("bigTitle", message.getBigTitle());
        messageContent.put("content", message.getContent());
        messageContent.put("bigContent", message.getBigContent());
        messageContent.put("summary", message.getSummary());
        messageContent.put("ticker", message.getTicker());
        messageContent.put("imageUrl", message.getImageUrl());
        messageContent.put("iconUrl", message.getIconUrl());
        intent.putExtra("messageContent", JsonSerializer.toJson(messageContent));
        context.startService(intent);
    }

    /**
     * Prepares the sound off the calling thread; onPrepared posts the notification and stops
     * playback after 4 seconds.
     */
    public class NotificationSoundTask extends AsyncTask implements MediaPlayer.OnPreparedListener {
        private Notification notification;
        private int notificationId;
        private String soundUrl;
        private boolean posted;

        private void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        void playSound(String soundUrl) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mediaPlayer.setDataSource(soundUrl);
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.release();
                        if (!posted) {
                            posted = true;
                            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
                        }
                        return true;
                    }
                });
                mediaPlayer.prepareAsync();
                // The listener is set after prepareAsync; preparation completing first would be
                // missed.
                mediaPlayer.setOnPreparedListener(this);
            } catch (Exception e) {
                Logger.warn("Error in setting notification's sound url", e);
                releasePlayer();
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            soundUrl = (String) objects[0];
            notificationId = (Integer) objects[1];
            notification = (Notification) objects[2];
            playSound(soundUrl);
            return null;
        }

        @Override
        public void onPrepared(final MediaPlayer player) {
            posted = true;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();
            // Vibrate mode adds default vibration but still plays the sound; silent mode posts
            // without sound.
            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
                if (ringerMode == AudioManager.RINGER_MODE_VIBRATE)
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                // Silent mode: show the notification without playing the sound
                manager.notify(notificationId, notification);
                player.release();
                return;
            }
            player.start();
            manager.notify(notificationId, notification);
            Handler hand = new Handler(Looper.getMainLooper());
            hand.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        player.release();
                    } catch (Exception e) {
                        Logger.error("Error in stopping media player of notification's sound", e);
                    }

                }
            }, 4000);
        }
    }
}
