/*
 * Maps a push message body, its error code and text plus one data record, to a Sugar ORM table
 * row. The data object is not a column. The row keeps only dataId, which getDataFromDB follows
 * lazily. The full constructor fills dataId after saving a fresh copy of the data and its nested
 * parts. The body row itself is written only when the caller saves it.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

/**
 * 推送消息的内容实体
 */
@Table
public class PushMsgBody extends SugarRecord {

    private int errorCode;// 错误码
    private String errorMsg;// 错误内容
    @Ignore
    private PushMsgData data;// 推送消息的数据实体
    private long dataId;// 外键ID

    public PushMsgBody() {
    }

    public PushMsgBody(int errorCode, String errorMsg, PushMsgData data) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;

        if (data != null) {
            PushMsgData obj = new PushMsgData(data.getPubId(), data.getMsgType(), data.getTrigCondition(),
                    data.getTrigConditionExtra(), data.getPreCondition(), data.getStartTime(),
                    data.getEndTime(), data.getTrigDelay(), data.getContent());
            obj.save();
            this.data = obj;
            // The id exists only after save() above, so these two steps cannot swap.
            this.dataId = obj.getId();
        } else {
            this.data = null;
            this.dataId = -1;
        }
    }

    public PushMsgData getData() {
        return data;
    }

    public PushMsgData getDataFromDB() {
        if (data == null) {
            data = PushMsgData.findById(PushMsgData.class, dataId);
        }
        return data;
    }

    public long getDataId() {
        return dataId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(PushMsgData data) {
        // Leaves dataId as it was, so a later save() keeps the old link.
        this.data = data;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
