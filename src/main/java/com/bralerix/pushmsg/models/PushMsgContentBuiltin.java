package com.bralerix.pushmsg.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * A builtin message's content: which builtin action it is (type 1 sets the push time window).
 */
@Table
public class PushMsgContentBuiltin extends SugarRecord {

    private int type;

    /**
     * Sugar ORM needs a no-argument constructor to build rows it reads.
     */
    public PushMsgContentBuiltin() {
    }

    public PushMsgContentBuiltin(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
