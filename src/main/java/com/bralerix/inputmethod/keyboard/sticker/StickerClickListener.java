/*
 * Handles taps on sticker grid cells, choosing by the tapped entry's id and status: open the
 * sticker page, insert a local pack, cancel a running download, or start a new one. The
 * StickerViewHolder stored as the view's tag gives the entry. New downloads go through the shared
 * DownloadManager, post an initial progress notification keyed by the entry id, and attach a
 * StickerNotificationListener that later updates that same notification and the cell. Each branch
 * also logs an analytics event.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.log.DebugLog;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.receiver.StickerBroadcastReceiver;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.UrlUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StickerClickListener implements View.OnClickListener {
    final OnlineStickerView stickerView;

    StickerClickListener(OnlineStickerView onlineStickerView) {
        stickerView = onlineStickerView;
    }

    /**
     * Derives both paths from the same file name. If toFileName yields "abc", the archive goes to
     * <stickerDir>abc.zip and localDirPath becomes <stickerDir>abc, which onClick later checks for
     * existence before picking the pack. getOrCreate may return an existing task for the URL, so
     * the task is reset and re-tagged with this entry before it is enqueued.
     */
    private void downloadSticker(final View view, final StickerOnLineEntry stickerOnLineEntry) {
        final String zipPath = CacheDirs.getStickerDir(stickerView.context) + UrlUtils.toFileName(stickerOnLineEntry.stickerDownloadUrl) + ".zip";
        stickerOnLineEntry.localDirPath = CacheDirs.getStickerDir(stickerView.context) + UrlUtils.toFileName(stickerOnLineEntry.stickerDownloadUrl);
        final DownloadTask2 task = DownloadManager.getInstance().getOrCreate(stickerOnLineEntry.stickerDownloadUrl, zipPath);
        task.getInfo().setTag(stickerOnLineEntry);
        task.reset();
        // Drop any earlier notification listener so only the new one reports progress
        final List<DownloadListener> listeners = task.getListeners();
        for (int i = 0; i < listeners.size(); ++i) {
            final DownloadListener downloadListener = listeners.get(i);
            if (downloadListener instanceof StickerNotificationListener) {
                task.removeListener(downloadListener);
            }
        }
        // The new listener holds this cell's view, so progress and result rebind the cell that was
        // tapped.
        task.addListener(new StickerNotificationListener(stickerView, view));
        task.getInfo().markFlagged();
        DownloadManager.getInstance().enqueue(task);
    }

    @Override
    public final void onClick(final View view) {
        // Views without a holder tag are ignored.
        final StickerViewHolder stickerViewHolder = (StickerViewHolder) view.getTag();
        if (stickerViewHolder != null) {
            StickerOnLineEntry mOnLineStickerEntry = stickerViewHolder.getEntry();
            Map<String, String> map = new HashMap<>();
            map.put("n", "" + mOnLineStickerEntry.stickerName);
            map.put("id", "" + mOnLineStickerEntry.id);
            DebugLog.debug("onClick() mOnLineStickerEntry.id: " + mOnLineStickerEntry.id + ", mOnLineStickerEntry.status: " + mOnLineStickerEntry.status);
            // Id -1 marks the trailing placeholder cell that StickerRecommendLoader appends;
            // nothing happens unless the keyboard instance exists.
            if (mOnLineStickerEntry.id == -1) {
                if (null != LatinIME.instance) {
                    LatinIME.instance.hideWindow();
                    final Intent intent = new Intent();
                    intent.setClass(stickerView.context, NavigationActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when the context used to start the
                    // activity is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentFragment", "sticker");
                    stickerView.context.startActivity(intent);
                    AnalyticsLogger.logEvent(stickerView.getContext(), "keyboard_emoji_sticker_details_category", "k_sticker_add", "item");
                }
            } else if (mOnLineStickerEntry.status == 5 && !TextUtils.isEmpty(mOnLineStickerEntry.localDirPath) && new File(mOnLineStickerEntry.localDirPath).exists()) {
                // Status 5 alone is not enough: the pack is picked only when localDirPath is set
                // and that directory still exists, otherwise the tap falls through to the later
                // branches.
                stickerView.listener.onStickerPicked(mOnLineStickerEntry.localDirPath, mOnLineStickerEntry.stickerName);
                AnalyticsLogger.logEventWithExtras(stickerView.getContext(), "keyboard_emoji_sticker_details_category", "k_sticker_local", "item", map);
            } else if (mOnLineStickerEntry.status == 0 || mOnLineStickerEntry.status == 2) {
                // Status 0 or 2 means a tap cancels. StickerRecommendLoader also sets status 2 for
                // entries whose URL already has a task. If no task is found, the status and cell
                // stay unchanged, but the cancel event is still logged.
                final DownloadTask2 task = DownloadManager.getInstance().findByUrl(mOnLineStickerEntry.stickerDownloadUrl);
                if (null != task) {
                    DownloadManager.getInstance().cancelDownload(task);
                    mOnLineStickerEntry.status = -1;
                    stickerView.bindItemView(view, 1, 0);
                }
                AnalyticsLogger.logEventWithExtras(stickerView.getContext(), "keyboard_emoji_sticker_details_category", "k_sticker_download_cancel", "item", map);
            } else {
                final NotificationManager notificationManager = (NotificationManager) stickerView.context.getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(stickerView.context).setSmallIcon(R.drawable.ic_stat_push_msg);
                final Intent intent2 = new Intent();
                intent2.setClass(stickerView.context, StickerBroadcastReceiver.class);
                intent2.setAction("com.qisiemoji.sticker.notify");
                intent2.putExtra("sticker_DATA_from_nm", mOnLineStickerEntry);
                // The entry id serves as both the PendingIntent request code and the notification
                // id. FLAG_UPDATE_CURRENT makes a later tap on the same entry replace the extras
                // of the pending broadcast. The listener uses the same id, so its updates replace
                // this notification.
                final PendingIntent broadcast = PendingIntent.getBroadcast(stickerView.context, mOnLineStickerEntry.id, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                downloadSticker(view, mOnLineStickerEntry);
                stickerView.bindItemView(view, 2, 0);
                builder.setContentTitle(stickerView.getResources().getString(R.string.sticker_download_in_progress));
                builder.setContentText(stickerView.getResources().getString(R.string.sticker_download_tap));
                builder.setContentIntent(broadcast);
                builder.setPriority(Notification.PRIORITY_MAX);
                OnlineStickerView.applyLargeIcon(stickerView, mOnLineStickerEntry, builder);
                // Starts the bar at 0 of 100; StickerNotificationListener.onPause later posts the
                // task's percent against the same maximum.
                builder.setProgress(100, 0, false);
                notificationManager.notify(mOnLineStickerEntry.id, builder.build());
                AnalyticsLogger.logEventWithExtras(stickerView.getContext(), "keyboard_emoji_sticker_details_category", "k_sticker_download", "item", map);
            }
        }
    }
}
