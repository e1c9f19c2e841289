package com.bralerix.pushmsg;

import android.text.TextUtils;

import com.bralerix.download.log.DebugLog;
import com.bralerix.pushmsg.models.PushMsgContent;
import com.bralerix.pushmsg.models.PushMsgContentAlert;
import com.bralerix.pushmsg.models.PushMsgContentNotification;
import com.bralerix.pushmsg.models.PushMsgData;

/**
 * Downloads a registered message's icon and pictures and stores their local paths in its content rows.
 */
final class MsgDownloadTask implements Runnable {

    private final PushMsgService service;
    private final PushMsgData data;

    MsgDownloadTask(PushMsgService service, PushMsgData data) {
        this.service = service;
        this.data = data;
    }

    /**
     * An empty URL gives a null path without starting a download.
     */
    private String download(String url) {
        return TextUtils.isEmpty(url) ? null : PushMsgService.downloadFile(service, url);
    }

    @Override
    public void run() {
        // Without a stored content row there is nothing to download.
        PushMsgContent content = data.getContentFromDB();
        if (content == null) {
            return;
        }
        try {
            PushMsgContentNotification notification = content.getNotificationFromDB();
            if (notification != null) {
                // Each path is overwritten, with null when its URL is empty.
                notification.setIconPath(download(notification.getIcon()));
                notification.setImg1Path(download(notification.getImg1()));
                notification.setImg2Path(download(notification.getImg2()));
                notification.setImg3Path(download(notification.getImg3()));
                notification.setImg4Path(download(notification.getImg4()));
                notification.setImg5Path(download(notification.getImg5()));
                // Saved once, after all six paths are set.
                notification.save();
            }
            PushMsgContentAlert alert = content.getAlertFromDB();
            if (alert != null) {
                alert.setIconPath(download(alert.getIcon()));
                alert.setImg1Path(download(alert.getImg1()));
                alert.setImg2Path(download(alert.getImg2()));
                alert.setImg3Path(download(alert.getImg3()));
                alert.setImg4Path(download(alert.getImg4()));
                alert.setImg5Path(download(alert.getImg5()));
                alert.save();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
