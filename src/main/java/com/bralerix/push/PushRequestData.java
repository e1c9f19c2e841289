/*
 * Holds throttling and progress state for push requests, stored as JSON text in the cache under
 * PushManager.TAG. load keeps one instance for the whole process, so every caller changes the same
 * object, and save writes it back.
 */
package com.bralerix.push;

import com.bralerix.download.log.DebugLog;
import com.bralerix.utils.CacheDirs;

import java.io.Serializable;

import org.json.JSONObject;

final class PushRequestData implements Serializable {
    public long lastRespId;
    public long lastReqTime;
    public long lastActiveTime;
    /**
     * Consecutive failed requests, kept between 0 and 20 by PushManager.
     */
    public int errCount;

    private PushRequestData() {
        lastRespId = 0;
        lastReqTime = 0;
        lastActiveTime = 0;
        errCount = 0;
    }

    private static PushRequestData instance;

    /**
     * Only the first call reads the cache. If nothing is stored or parsing fails, fresh state is
     * saved at once with lastReqTime set 12 hours back, so under the 24-hour limit the first
     * request is allowed 12 hours later.
     */
    public static PushRequestData load() {
        if (instance != null)
            return instance;

        String s = (String) CacheDirs
                .readObject(PushManager.TAG, String.class);
        if (s != null) {
            try {
                JSONObject root = new JSONObject(s);
                instance = new PushRequestData();
                instance.errCount = root.getInt("errCnt");
                instance.lastActiveTime = root.getLong("lastActiveTime");
                instance.lastReqTime = root.getLong("lastReqTime");
                instance.lastRespId = root.getLong("lastRespId");
            } catch (Exception e) {
                instance = null;
            }
        }
        if (instance == null) {
            instance = new PushRequestData();
            instance.lastActiveTime = System.currentTimeMillis();
            instance.lastReqTime = System.currentTimeMillis()
                    - (1000 * 3600 * 12);
            instance.save();
        }
        DebugLog.log("Get PushData: " + instance);
        return instance;
    }

    /**
     * Keys must match those read in load, including "errCnt" for errCount.
     */
    private JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("lastRespId", lastRespId);
            root.put("lastReqTime", lastReqTime);
            root.put("lastActiveTime", lastActiveTime);
            root.put("errCnt", errCount);
        } catch (Exception e) {
        }
        return root;
    }

    public final void save() {
        CacheDirs.writeObject(PushManager.TAG, toJson().toString());
    }

    @Override
    public final String toString() {
        return String
                .format("PushReqData[errCnt: %d, lastRespId: %d, lastReqTime: %d, lastActiveTime: %d",
                        errCount, lastRespId, lastReqTime, lastActiveTime);
    }
}
