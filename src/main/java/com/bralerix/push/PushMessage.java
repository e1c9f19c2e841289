/*
 * Holds one push message as parsed from the server and stored through Java serialization in the
 * saved notification list. fromJson reads pub_id, title, subtitle and icon with getLong and
 * getString, so if any of them is missing it throws and the caller skips that message. Optional
 * fields fall back to the defaults below.
 */
package com.bralerix.push;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushMessage implements Serializable {

    /**
     * 推送信息id
     */
    public long pubId;

    /**
     * 标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 图标。有可能是空。
     */
    public String iconUrl;

    /**
     * Forces display even while the user's push switch is off.
     */
    public boolean force = false;

    /**
     * 消息点击后跳转目标类型。
     */
    public int targetType = PushTargetType.DEFAULT;
    /**
     * 消息点击后跳转目标值。
     */
    public String targetValue = "";

    public boolean remindVibrate = false;
    public boolean remindSound = true;


    public List<String> imageUrls = new LinkedList<String>();

    private PushMessage() {
    }

    /**
     * Both times are epoch milliseconds, and 0 means unset; the window is enforced only when both
     * are nonzero.
     */
    public long startTime = 0;
    public long endTime = 0;


    public static PushMessage fromJson(JSONObject obj) throws JSONException {
        PushMessage message = new PushMessage();
        // Times are parsed in the device's default time zone; text that cannot be parsed leaves 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        message.pubId = obj.getLong("pub_id");
        message.title = obj.getString("pub_title");
        message.subTitle = obj.getString("pub_sub_title");
        message.iconUrl = obj.getString("pub_icon");
        // A missing or zero flag gives false, which overrides the field default of true.
        message.remindSound = obj.optInt("pub_remind_ring", 0) != 0;
        message.remindVibrate = obj.optInt("pub_remind_ring", 0) != 0;
        message.force = obj.optInt("pub_force", 0) != 0;
        if (!obj.isNull("pub_start_time")) {
            try {
                message.startTime = sdf.parse(obj.getString("pub_start_time")).getTime();
            } catch (ParseException e) {
                message.startTime = 0;
            }
        }
        if (!obj.isNull("pub_end_time")) {
            try {
                message.endTime = sdf.parse(obj.getString("pub_end_time")).getTime();
            } catch (ParseException e) {
                message.endTime = 0;
            }
        }
        // Up to five image keys are read in order, and null or empty ones are skipped, so a
        // message with only pub_img_1 and pub_img_3 set gets a list of two.
        for (String key : new String[]{"pub_img_1", "pub_img_2", "pub_img_3", "pub_img_4", "pub_img_5"}) {
            if (!obj.isNull(key)) {
                String url = obj.getString(key);
                if (!TextUtils.isEmpty(url))
                    message.imageUrls.add(url);
            }
        }
        // Only the first target_info entry is used, and the message keeps its default target when
        // the array is absent or empty.
        JSONArray target_info_array = obj.optJSONArray("target_info");
        if (target_info_array != null && target_info_array.length() > 0) {
            JSONObject target_info_obj = target_info_array.getJSONObject(0);
            // target_type is one-based; values below 1 or past the end fall back to DEFAULT, so 0
            // gives index -1 and then DEFAULT - 1.
            int targetTypeIdx = target_info_obj.getInt("target_type") - 1;
            int[] types = PushTargetType.values();
            if (targetTypeIdx < 0 || targetTypeIdx >= types.length)
                targetTypeIdx = PushTargetType.DEFAULT - 1;
            message.targetType = PushTargetType.values()[targetTypeIdx];
            // For theme targets the whole target_theme_info object is stored as JSON text. For
            // other targets target_value is used, or "" when it is absent.
            if (PushTargetType.THEME - 1 == targetTypeIdx)
                message.targetValue = target_info_obj
                        .getJSONObject("target_theme_info").toString();
            else
                message.targetValue = target_info_obj.optString("target_value");
        }
        return message;
    }

}
