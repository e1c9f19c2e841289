/*
 * Reflects one sticker download's progress in a system notification and in the grid cell that
 * started it. Every callback reads the entry from the task's tag and posts it under the entry id,
 * which is the same notification id StickerClickListener uses, so each update replaces the
 * previous one. One builder is reused across callbacks, so anything set by an earlier callback
 * stays set unless a later one overwrites it. A cell is rebound only while its view is still
 * reachable and detached is false.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.bralerix.download.DownloadTask;
import com.bralerix.download.DownloadTask2;
import com.bralerix.download.log.DebugLog;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.receiver.StickerBroadcastReceiver;

import java.lang.ref.WeakReference;

final class StickerNotificationListener extends StickerDownloadListener {
    /**
     * When set, callbacks still update the notification but no longer rebind the cell.
     */
    public boolean detached = false;
    final OnlineStickerView stickerView;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Weak, so a listener held by a long-running task does not keep the grid cell alive.
     */
    WeakReference<View> viewRef;

    public StickerNotificationListener(final OnlineStickerView onlineStickerView, final View view) {
        stickerView = onlineStickerView;
        notificationManager = (NotificationManager) stickerView.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(stickerView.context).setSmallIcon(R.drawable.ic_stat_push_msg);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onError(final DownloadTask2 downloadTask, final DownloadTask task, final int errorType) {
        super.onError(downloadTask, task, errorType);
        DebugLog.error("failed() failReasonCode: " + errorType);
        notificationBuilder.setContentTitle(stickerView.getResources().getString(R.string.sticker_download_failure));
        notificationBuilder.setContentText(stickerView.getResources().getString(R.string.sticker_download_check));
        notificationBuilder.setAutoCancel(true);
        final StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) task.getTag();
        final Intent intent = new Intent();
        intent.setClass(stickerView.context, StickerBroadcastReceiver.class);
        intent.setAction("com.qisiemoji.sticker.notify");
        intent.putExtra("sticker_DATA_from_nm", stickerOnLineEntry);
        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(stickerView.context, stickerOnLineEntry.id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        OnlineStickerView.applyLargeIcon(stickerView, stickerOnLineEntry, notificationBuilder);
        if (null != stickerOnLineEntry) {
            notificationManager.notify(stickerOnLineEntry.id, notificationBuilder.build());
        }
        if (null != viewRef.get() && !detached) {
            stickerView.bindItemView(viewRef.get(), 1, 0);
        }
    }

    @Override
    public final void onCancel(DownloadTask2 downloadTask, DownloadTask task) {
        super.onCancel(downloadTask, task);
        final StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) task.getTag();
        if (null != stickerOnLineEntry) {
            DebugLog.error("canceled() id: " + stickerOnLineEntry.id + ", entry.status: " + stickerOnLineEntry.status);
            stickerOnLineEntry.status = -1;
        }
        if (null != viewRef.get() && !detached) {
            stickerView.bindItemView(viewRef.get(), 1, 0);
        }
        ((NotificationManager) stickerView.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(stickerOnLineEntry.id);
    }

    @Override
    public final void onPause(final DownloadTask downloadTask) {
        super.onPause(downloadTask);
        notificationBuilder.setContentTitle(stickerView.getResources().getString(R.string.sticker_download_in_progress));
        notificationBuilder.setContentText(stickerView.getResources().getString(R.string.sticker_download_tap));
        notificationBuilder.setProgress(100, downloadTask.getPercent(), false);
        final StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) downloadTask.getTag();
        DebugLog.debug("entry.id: " + stickerOnLineEntry.id + ", processing() percent: " + downloadTask.getPercent());
        final Intent intent = new Intent();
        intent.setClass(stickerView.context, StickerBroadcastReceiver.class);
        intent.setAction("com.qisiemoji.sticker.notify");
        intent.putExtra("sticker_DATA_from_nm", stickerOnLineEntry);
        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(stickerView.context, stickerOnLineEntry.id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        OnlineStickerView.applyLargeIcon(stickerView, stickerOnLineEntry, notificationBuilder);
        if (null != stickerOnLineEntry) {
            notificationManager.notify(stickerOnLineEntry.id, notificationBuilder.build());
        }
        if (null != viewRef.get() && !detached) {
            stickerView.bindItemView(viewRef.get(), 2, downloadTask.getPercent());
        }
    }

    @Override
    public final void onComplete(DownloadTask2 downloadTask2, DownloadTask task) {
        super.onComplete(downloadTask2, task);
        final StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) task.getTag();
        if (null != stickerOnLineEntry && task.getStatus() == 5) {
            DebugLog.debug("success() entry id: " + stickerOnLineEntry.id + ", status: " + stickerOnLineEntry.status);
            notificationManager.cancel(stickerOnLineEntry.id);
        } else {
            DebugLog.debug("success() 2");
            notificationManager.cancel(stickerOnLineEntry.id);
        }
        if (null != viewRef.get() && !detached) {
            stickerView.bindItemView(viewRef.get(), 3, 0);
        }
    }
}
