/*
 * Stores a single integer precondition, kbActive, as a Sugar ORM row; PushMsgData links to it by
 * id and copies only this value.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * 消息的前置条件
 */
@Table
public class PushMsgPreCondition extends SugarRecord {

    private int kbActive;// 键盘是否已被激活

    public PushMsgPreCondition() {
    }

    public PushMsgPreCondition(int kbActive) {
        this.kbActive = kbActive;
    }

    public int getKbActive() {
        return kbActive;
    }

    public void setKbActive(int kbActive) {
        this.kbActive = kbActive;
    }
}
