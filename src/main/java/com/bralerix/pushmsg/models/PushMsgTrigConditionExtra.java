/*
 * Persists an array of package names as one string column, because Sugar ORM ignores the array
 * field; StringArrayCodec joins and splits it.
 */
package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import com.bralerix.pushmsg.StringArrayCodec;

@Table
public class PushMsgTrigConditionExtra extends SugarRecord {

    @Ignore
    String[] packName;

    // packName persisted as a single string
    String packNameStr;

    public PushMsgTrigConditionExtra() {
    }

    public PushMsgTrigConditionExtra(String[] packName) {
        // Stores only the joined string; packName stays null, so getPackName() returns null until
        // setPackName or getPackNameFromDB fills it.
        this.packNameStr = StringArrayCodec.join(packName);
    }

    public String[] getPackName() {
        return packName;
    }

    public String[] getPackNameFromDB() {
        if (packName == null) {
            packName = StringArrayCodec.split(packNameStr);
        }
        return packName;
    }

    public String getPackNameStr() {
        return packNameStr;
    }

    public void setPackName(String[] packName) {
        this.packName = packName;
    }

    public void setPackNameStr(String packNameStr) {
        this.packNameStr = packNameStr;
    }
}
