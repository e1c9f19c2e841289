/*
 * Stores a notification's text, images, reminder flags and force flag as a Sugar ORM row, and
 * links one click target through targetInfoId. The full constructor copies the given fields. It
 * then saves a new PushMsgTargetInfo built from the target's type and value and records its id, or
 * -1 when there is none. The notification row itself waits for the caller's save().
 * getTargetInfoFromDB later follows that id when the in-memory target is empty.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

/**
 * Notification的内容实体
 */
@Table
public class PushMsgContentNotification extends SugarRecord {

    private String title;// 标题
    private String subTitle;// 副标题
    private String icon;// Icon图标
    private String img1;// 配图1(如果有)
    private String img2;// 配图2(如果有)
    private String img3;// 配图3(如果有)
    private String img4;// 配图4(如果有)
    private String img5;// 配图5(如果有)
    private int remindShock;// 震动提醒
    private int remindRing;// 铃声提醒
    private int force;// 强制模式
    @Ignore
    private PushMsgTargetInfo targetInfo;// 点击目标信息
    private long targetInfoId;// 外键ID

    // 文件路径
    private String iconPath;
    /**
     * Like iconPath, set only through setters; the constructor leaves all six path fields null.
     */
    private String img1Path;
    private String img2Path;
    private String img3Path;
    private String img4Path;
    private String img5Path;

    /**
     * Used by Sugar ORM to turn rows into objects; used directly, it leaves targetInfoId at 0, not
     * the -1 the full constructor uses for no target.
     */
    public PushMsgContentNotification() {
    }

    public PushMsgContentNotification(String title, String subTitle, String icon, String img1, String img2,
                                      String img3, String img4, String img5, int remindShock, int remindRing,
                                      int force, PushMsgTargetInfo targetInfo) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.remindShock = remindShock;
        this.remindRing = remindRing;
        this.force = force;

        if (targetInfo != null) {
            // Each call inserts a fresh target row even when the given target already has one, so
            // two constructions from the same source leave two rows.
            PushMsgTargetInfo obj = new PushMsgTargetInfo(targetInfo.getTargetType(), targetInfo.getTargetValue());
            obj.save();
            this.targetInfo = obj;
            // getId() is read after save(), the step that assigns it.
            this.targetInfoId = obj.getId();
        } else {
            this.targetInfo = null;
            this.targetInfoId = -1;
        }
    }

    public int getForce() {
        return force;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg1Path() {
        return img1Path;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg2Path() {
        return img2Path;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg3Path() {
        return img3Path;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg4Path() {
        return img4Path;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg5Path() {
        return img5Path;
    }

    public int getRemindRing() {
        return remindRing;
    }

    public int getRemindShock() {
        return remindShock;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public PushMsgTargetInfo getTargetInfo() {
        return targetInfo;
    }

    public PushMsgTargetInfo getTargetInfoFromDB() {
        // Loads only while the field is empty, so a target set through setTargetInfo is returned
        // as is. With id -1 nothing matches, null is returned, and the next call queries again.
        if (targetInfo == null) {
            targetInfo = PushMsgTargetInfo.findById(PushMsgTargetInfo.class, targetInfoId);
        }
        return targetInfo;
    }

    public long getTargetInfoId() {
        return targetInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public void setImg1Path(String img1Path) {
        this.img1Path = img1Path;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setImg2Path(String img2Path) {
        this.img2Path = img2Path;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public void setImg3Path(String img3Path) {
        this.img3Path = img3Path;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public void setImg4Path(String img4Path) {
        this.img4Path = img4Path;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public void setImg5Path(String img5Path) {
        this.img5Path = img5Path;
    }

    public void setRemindRing(int remindRing) {
        this.remindRing = remindRing;
    }

    public void setRemindShock(int remindShock) {
        this.remindShock = remindShock;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Replaces the in-memory target only; targetInfoId keeps pointing at the earlier row.
     */
    public void setTargetInfo(PushMsgTargetInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    public void setTargetInfoId(long targetInfoId) {
        this.targetInfoId = targetInfoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
