/*
 * Stores a click target as a Sugar ORM row holding an integer type and a string value.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table
public class PushMsgTargetInfo extends SugarRecord {

    private int targetType;
    private String targetValue;

    public PushMsgTargetInfo() {
    }

    /**
     * PushMsgContentNotification builds a new instance with this constructor and saves it each
     * time it copies a target.
     */
    public PushMsgTargetInfo(int targetType, String targetValue) {
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }
}
