/*
 * Holds the text, image references and two button labels of a pop-up alert as a Sugar ORM row with
 * one column per field. The constructor takes the ten message fields, and the alert row is written
 * only by save(). The six path fields start null and are filled only through their setters. When
 * PushMsgContent copies an alert it passes just the ten message fields, so paths never travel with
 * a copy.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * 弹窗的内容实体
 */
@Table
public class PushMsgContentAlert extends SugarRecord {

    private String title;// 标题
    private String subTitle;// 副标题
    private String icon;// Icon图标
    private String img1;// 配图1(如果有)
    private String img2;// 配图2(如果有)
    private String img3;// 配图3(如果有)
    private String img4;// 配图4(如果有)
    private String img5;// 配图5(如果有)
    private String leftStr;// 左边按钮的文本
    private String rightStr;// 右边按钮的文本

    // 文件路径
    private String iconPath;
    /**
     * None of these path fields is set by the constructor, so they stay null until a setter runs;
     * as plain fields they are stored as columns.
     */
    private String img1Path;
    private String img2Path;
    private String img3Path;
    private String img4Path;
    private String img5Path;

    /**
     * No-argument constructor, which Sugar ORM uses when it builds instances from rows.
     */
    public PushMsgContentAlert() {
    }

    /**
     * Sets only the message fields and writes nothing to the database; the id stays unset until
     * save().
     */
    public PushMsgContentAlert(String title, String subTitle, String icon, String img1, String img2,
                               String img3, String img4, String img5, String leftStr, String rightStr) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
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

    public String getLeftStr() {
        return leftStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Only this setter fills the path, so a freshly built or copied alert returns null from
     * getIconPath until it runs.
     */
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

    /**
     * Both button labels are plain columns and nothing here checks them, so null is kept as given.
     */
    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
