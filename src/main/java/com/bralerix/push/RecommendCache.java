/*
 * Holds a single lazily created recommendation cache with two item lists, an error count and a
 * request time, and converts it to and from JSON. getInstance returns the held instance, or else
 * rebuilds one from a string that CacheDirs reads under "sRecommFile". When that string is absent
 * or fails to parse, it falls back to an empty cache. toJson writes the same keys that getInstance
 * and readList read back.
 */
package com.bralerix.push;

import com.bralerix.utils.CacheDirs;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendCache implements Serializable {
    int errCount = 0;
    public long reqTime = 0;
    List<RecommendItem> firstList = new LinkedList<RecommendItem>();
    List<RecommendItem> secondList = new LinkedList<RecommendItem>();

    private RecommendCache() {
    }

    private static RecommendCache instance;

    public static RecommendCache getInstance() {
        if (instance != null)
            return instance;

        // The stored string is read only while no instance is held, so later calls never see newer
        // stored data.
        String s = (String) CacheDirs.readObject(
                "sRecommFile", String.class);
        if (s != null) {
            try {
                JSONObject root = new JSONObject(s);
                instance = new RecommendCache();
                instance.reqTime = root.getLong("reqTime");
                instance.errCount = root.optInt("errCnt");
                instance.firstList = readList(root.optJSONArray("recommList1"));
                instance.secondList = readList(root.optJSONArray("recommList2"));
            } catch (Exception e) {
                // Any parse failure, such as a missing reqTime or a bad type index, drops the
                // partly filled instance so that an empty one is made below.
                instance = null;
            }
        }
        if (instance == null) {
            instance = new RecommendCache();
        }
        return instance;
    }

    /** The items that toJson wrote. */
    private static List<RecommendItem> readList(JSONArray arr) throws JSONException {
        List<RecommendItem> list = new LinkedList<RecommendItem>();
        // A null array, which optJSONArray returns for an absent key, yields an empty list.
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            RecommendItem rit = new RecommendItem();
            rit.iconUrl = obj.optString("picURL", null);
            rit.pkgName = obj.getString("pkgName");
            // The type is stored as its enum ordinal, so an out-of-range index throws and fails
            // the whole load.
            rit.type = RecommendType.values()[obj.getInt("type")];
            list.add(rit);
        }
        return list;
    }

    public final JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("errCnt", errCount);
            root.put("reqTime", reqTime);

            JSONArray arr = new JSONArray();
            for (RecommendItem rit : firstList) {
                arr.put(rit.toJson());
            }

            root.put("recommList1", arr);

            arr = new JSONArray();

            for (RecommendItem rit : secondList) {
                arr.put(rit.toJson());
            }

            root.put("recommList2", arr);
        } catch (Exception e) {
        }
        return root;
    }
}
