package com.zendanex.adsdk.report;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one event record as a JSON string.
 */
public final class EventJsonBuilder {
  public static String buildEvent(String oid, String aid, String ttp, Map<String, String> extra) {
    String result = null;
    try {
      JSONObject jsonObject = new JSONObject();

      jsonObject.put("oid", oid);
      jsonObject.put("aid", aid);
      jsonObject.put("ttp", ttp);

      // With a null map the "extra" key is left out entirely; an empty map gives an empty object.
      if (extra != null) {
        JSONObject jsonObject1 = new JSONObject();

        Iterator<Map.Entry<String, String>> iterator = extra.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator.next();
          jsonObject1.put(entry.getKey(), entry.getValue());
        }

        jsonObject.put("extra", jsonObject1);
      }

      // The timestamp is taken at build time, not at send time.
      jsonObject.put("ts", System.currentTimeMillis());

      result = jsonObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Returns null if JSON building fails.
    return result;
  }
}
