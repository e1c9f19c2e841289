/*
 * Describes when and how a push message is shown (id, type, trigger condition, time window and
 * delay) as a Sugar ORM row. It links three child records by stored ids: the trigger extra, the
 * precondition and the content. The full constructor saves a fresh copy of each non-null child and
 * records its id, or -1 when absent; building the content copy in turn saves its own notification,
 * alert and builtin parts. Each lazy getter fills an empty child field by id, and the data row
 * itself is saved only by the caller.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

/**
 * 推送消息的数据实体
 */
@Table
public class PushMsgData extends SugarRecord {

    private int pubId;// 消息ID
    private int msgType;// 消息类型
    private int trigCondition;// 触发条件
    @Ignore
    private PushMsgTrigConditionExtra trigConditionExtra;// 触发条件的附加信息（包名集合）
    private long trigConditionExtraId;// 外键ID
    @Ignore
    private PushMsgPreCondition preCondition;// 在消息触发之前需要满足的前置条件
    private long preConditionId;// 外键ID
    private String startTime;// 消息开始时间
    private String endTime;// 消息截止时间
    private int trigDelay;// 触发延迟时间
    @Ignore
    private PushMsgContent content;// 消息的内容
    private long contentId;// 外键ID

    public PushMsgData() {
    }

    public PushMsgData(int pubId, int msgType, int trigCondition, PushMsgTrigConditionExtra trigConditionExtra,
                       PushMsgPreCondition preCondition, String startTime, String endTime, int trigDelay,
                       PushMsgContent content) {
        this.pubId = pubId;
        this.msgType = msgType;
        this.trigCondition = trigCondition;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trigDelay = trigDelay;

        if (trigConditionExtra != null) {
            // Reads getPackName(), the in-memory array, which the array constructor and a plain
            // load both leave null. Only a source whose array was set by setPackName or
            // getPackNameFromDB passes its names on.
            PushMsgTrigConditionExtra obj = new PushMsgTrigConditionExtra(trigConditionExtra.getPackName());
            obj.save();
            this.trigConditionExtra = obj;
            this.trigConditionExtraId = obj.getId();
        } else {
            this.trigConditionExtra = null;
            this.trigConditionExtraId = -1;
        }

        if (preCondition != null) {
            // Only kbActive is copied into the new precondition row.
            PushMsgPreCondition obj = new PushMsgPreCondition(preCondition.getKbActive());
            obj.save();
            this.preCondition = obj;
            this.preConditionId = obj.getId();
        } else {
            this.preCondition = null;
            this.preConditionId = -1;
        }

        if (content != null) {
            // Passes the source's in-memory parts; for a content loaded from the database those
            // stay null until its FromDB getters run, so the copy would record -1 for each.
            PushMsgContent obj = new PushMsgContent(content.getNotification(), content.getAlert(), content.getBuiltin());
            obj.save();
            this.content = obj;
            this.contentId = obj.getId();
        } else {
            this.content = null;
            this.contentId = -1;
        }
    }

    public PushMsgContent getContent() {
        return content;
    }

    public PushMsgContent getContentFromDB() {
        // A content loaded this way still has empty part fields; call its own FromDB getters to
        // reach the notification, alert and builtin.
        if (content == null) {
            content = PushMsgContent.findById(PushMsgContent.class, contentId);
        }
        return content;
    }

    public long getContentId() {
        return contentId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public PushMsgPreCondition getPreCondition() {
        return preCondition;
    }

    public PushMsgPreCondition getPreConditionFromDB() {
        if (preCondition == null) {
            preCondition = PushMsgPreCondition.findById(PushMsgPreCondition.class, preConditionId);
        }
        return preCondition;
    }

    public long getPreConditionId() {
        return preConditionId;
    }

    public int getPubId() {
        return pubId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTrigCondition() {
        return trigCondition;
    }

    public PushMsgTrigConditionExtra getTrigConditionExtra() {
        return trigConditionExtra;
    }

    /**
     * Loads the row by trigConditionExtraId; the loaded object's packName array is still empty,
     * and getPackNameFromDB rebuilds it from the stored string.
     */
    public PushMsgTrigConditionExtra getTrigConditionExtraDB() {
        if (trigConditionExtra == null) {
            trigConditionExtra = PushMsgTrigConditionExtra.findById(PushMsgTrigConditionExtra.class, trigConditionExtraId);
        }
        return trigConditionExtra;
    }

    public long getTrigConditionExtraId() {
        return trigConditionExtraId;
    }

    public int getTrigDelay() {
        return trigDelay;
    }

    /**
     * In-memory only; contentId keeps its old value, and it is contentId that save() stores.
     */
    public void setContent(PushMsgContent content) {
        this.content = content;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPreCondition(PushMsgPreCondition preCondition) {
        this.preCondition = preCondition;
    }

    public void setPreConditionId(long preConditionId) {
        this.preConditionId = preConditionId;
    }

    public void setPubId(int pubId) {
        this.pubId = pubId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTrigCondition(int trigCondition) {
        this.trigCondition = trigCondition;
    }

    public void setTrigConditionExtra(PushMsgTrigConditionExtra trigConditionExtra) {
        this.trigConditionExtra = trigConditionExtra;
    }

    public void setTrigConditionExtraId(long trigConditionExtraId) {
        this.trigConditionExtraId = trigConditionExtraId;
    }

    public void setTrigDelay(int trigDelay) {
        this.trigDelay = trigDelay;
    }
}
