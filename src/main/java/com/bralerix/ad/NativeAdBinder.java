package com.bralerix.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.ixlefen.ikeyboard.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds an InMobi native ad's JSON content (title, description, icon, call to action) to an ad row.
 */
public final class NativeAdBinder {
    private NativeAdBinder() {
    }

    /** Returns false, leaving the row as it was, when the content has no title or is not JSON. */
    public static boolean bindNativeAd(String json, View adView, Context context) {
        // Only JSONException is caught. The row must hold ad_title, ad_desc and ad_call_to_action;
        // if one is missing, the call throws instead of returning false.
        try {
            JSONObject content = new JSONObject(json);
            // optString gives "" for a missing key, so an absent title also returns false.
            String title = content.optString("title");
            if (TextUtils.isEmpty(title)) {
                return false;
            }
            ((TextView) adView.findViewById(R.id.ad_title)).setText(title);
            ((TextView) adView.findViewById(R.id.ad_desc)).setText(content.optString("description"));
            ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(content.optString("cta"));
            // With no icon object, the row keeps whatever icon it showed before.
            JSONObject icon = content.optJSONObject("icon");
            if (icon != null) {
                f_2.a().a(icon.optString("url"), (ImageView) adView.findViewById(R.id.ad_icon));
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
