/*
 * Pairs an error code with an error message, built either directly or from a JSON file whose
 * error_code and error_msg keys fill the fields. parseJson never returns null: text that is not
 * valid JSON, or missing keys, leave the defaults of 0 and an empty string.
 */
package com.torberio.fontsdk.bean;

import com.torberio.fontsdk.d.FontFileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FailureInfo {
    private int errorCode;
    private String errorMsg;

    public FailureInfo() {
        this.errorCode = 0;
        this.errorMsg = "";
    }

    public FailureInfo(int errorCode, String errorMsg) {
        super();
        this.errorCode = 0;
        this.errorMsg = "";
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static FailureInfo parse(String path) {
        return FailureInfo.parseJson(FontFileUtils.readFileToString(path));
    }

    private static FailureInfo parseJson(String json) {
        JSONObject object;
        FailureInfo info;
        try {
            object = new JSONObject(json);
        }
        catch(JSONException e) {
            e.printStackTrace();
            object = null;
        }

        if (object != null) {
            info = new FailureInfo();
            if (object.has("error_code")) {
                // optInt yields 0 when the value cannot be read as a number, which is the same as
                // the default.
                info.errorCode = object.optInt("error_code");
            }

            if (object.has("error_msg")) {
                info.errorMsg = object.optString("error_msg");
            }
        }
        else {
            info = new FailureInfo();
        }

        return info;
    }
}
