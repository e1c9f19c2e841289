package com.bralerix.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.ixlefen.ikeyboard.R;

import org.json.JSONObject;

/** Fills the native ad row from an InMobi native ad's JSON content (title, description, icon.url). */
public final class NativeAdBinder {
    /** Whether the content had an ad to show. */
    public static boolean bindNativeAd(String json, View adView, Context context) {
        try {
            JSONObject content = new JSONObject(json);
            String title = content.optString("title", null);
            if (title == null) {
                return false;
            }
            ((TextView) adView.findViewById(R.id.ad_title)).setText(title);
            ((TextView) adView.findViewById(R.id.ad_desc)).setText(content.optString("description", ""));
import org.json.JSONException;

/**
 * Binds an InMobi native ad's JSON content (title, description, icon, call to action) to an ad row.
 */
    private NativeAdBinder() {
    }

    /** Returns false, leaving the row as it was, when the content has no title or is not JSON. */
            String title = content.optString("title");
            if (TextUtils.isEmpty(title)) {
            ((TextView) adView.findViewById(R.id.ad_desc)).setText(content.optString("description"));
            ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(content.optString("cta"));
            JSONObject icon = content.optJSONObject("icon");
            if (icon != null) {
                f_2.a().a(icon.optString("url"), (ImageView) adView.findViewById(R.id.ad_icon));
            }
            return true;
        } catch (Exception e) {
        } catch (JSONException e) {
            return false;
        }
    }
}
