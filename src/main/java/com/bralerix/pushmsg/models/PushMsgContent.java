/*
 * Maps the content of a received message to a Sugar ORM row that links up to three parts by stored
 * ids: a notification, an alert and a builtin entry. Each part field is held in memory only. The
 * full constructor copies every non-null part, saves the copy and records its id, or records -1
 * for a missing part. The matching FromDB getters fill an empty part field by loading the row with
 * that id, and later calls reuse it. The content row itself is written only when the caller saves
 * it.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

/**
 * 接受到的消息内容实体
 */
@Table
public class PushMsgContent extends SugarRecord {

    @Ignore
    private PushMsgContentAlert alert;// 自定义弹窗信息
    private long alertId;// 外键ID
    @Ignore
    private PushMsgContentNotification notification;// 自定义通知栏内容
    private long notificationId;// 外键ID
    @Ignore
    private PushMsgContentBuiltin builtin;// Builtin信息
    private long builtinId;// 外键ID

    public PushMsgContent() {
    }

    public PushMsgContent(PushMsgContentNotification notification, PushMsgContentAlert alert, PushMsgContentBuiltin builtin) {
        if (notification != null) {
            // Copies through the getters, so the saved notification gets the text, flags and a new
            // target row but none of the source's six file path fields.
            PushMsgContentNotification obj = new PushMsgContentNotification(notification.getTitle(), notification.getSubTitle(),
                    notification.getIcon(), notification.getImg1(), notification.getImg2(), notification.getImg3(),
                    notification.getImg4(), notification.getImg5(), notification.getRemindShock(), notification.getRemindRing(),
                    notification.getForce(), notification.getTargetInfo());
            obj.save();
            this.notification = obj;
            this.notificationId = obj.getId();
        } else {
            this.notification = null;
            this.notificationId = -1;
        }

        if (alert != null) {
            // The alert copy likewise leaves its six path fields null.
            PushMsgContentAlert obj = new PushMsgContentAlert(alert.getTitle(), alert.getSubTitle(),
                    alert.getIcon(), alert.getImg1(), alert.getImg2(), alert.getImg3(), alert.getImg4(),
                    alert.getImg5(), alert.getLeftStr(), alert.getRightStr());
            obj.save();
            this.alert = obj;
            this.alertId = obj.getId();
        } else {
            this.alert = null;
            this.alertId = -1;
        }

        if (builtin != null) {
            // Only the type is carried into the new builtin row.
            PushMsgContentBuiltin obj = new PushMsgContentBuiltin(builtin.getType());
            obj.save();
            this.builtin = obj;
            this.builtinId = obj.getId();
        } else {
            this.builtin = null;
            this.builtinId = -1;
        }
    }

    public PushMsgContentAlert getAlert() {
        return alert;
    }

    public PushMsgContentAlert getAlertFromDB() {
        // Also reached after a load, when the ignored field starts null; with alertId -1 no row
        // matches, null comes back, and the next call queries again.
        if (alert == null) {
            alert = PushMsgContentAlert.findById(PushMsgContentAlert.class, alertId);
        }
        return alert;
    }

    public long getAlertId() {
        return alertId;
    }

    public PushMsgContentBuiltin getBuiltin() {
        return builtin;
    }

    public PushMsgContentBuiltin getBuiltinFromDB() {
        if (builtin == null) {
            builtin = PushMsgContentBuiltin.findById(PushMsgContentBuiltin.class, builtinId);
        }
        return builtin;
    }

    public long getBuiltinId() {
        return builtinId;
    }

    public PushMsgContentNotification getNotification() {
        return notification;
    }

    public PushMsgContentNotification getNotificationFromDB() {
        if (notification == null) {
            notification = PushMsgContentNotification.findById(PushMsgContentNotification.class, notificationId);
        }
        return notification;
    }

    public long getNotificationId() {
        return notificationId;
    }

    /**
     * Changes only the in-memory part; alertId, the stored link, stays as it was.
     */
    public void setAlert(PushMsgContentAlert alert) {
        this.alert = alert;
    }

    public void setAlertId(long alertId) {
        this.alertId = alertId;
    }

    public void setBuiltin(PushMsgContentBuiltin builtin) {
        this.builtin = builtin;
    }

    public void setBuiltinId(long builtinId) {
        this.builtinId = builtinId;
    }

    public void setNotification(PushMsgContentNotification notification) {
        this.notification = notification;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }
}
