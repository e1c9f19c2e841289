/*
 * Click handler for an ad cell. It parses the fragment ad's content as a JSON string, reads its
 * landingURL, reports the click and opens that URL from the fragment's activity. Any exception on
 * the way is logged and swallowed.
 */
package com.android.inputmethod.online;

import android.util.Log;
import android.view.View;

import com.bralerix.utils.LinkUtils;

import org.json.JSONObject;

final class AdClickListener implements View.OnClickListener
{
    final ThemeRecommendAdapter owner;

    AdClickListener(ThemeRecommendAdapter outterClass) {
        owner = outterClass;
    }

    @Override
    public final void onClick(View view) {
        if (owner.fragment.inMobiAd != null) {
            try {
                JSONObject contentObject = new JSONObject(
                        (String) owner.fragment.inMobiAd.getAdContent());
                String landingUrl = contentObject.getString("landingURL");
                // The click is reported only after landingURL has been read, so content without
                // that key reports nothing and opens nothing.
                owner.fragment.inMobiAd.reportAdClick(null);
                LinkUtils.openLandingUrl(owner.fragment.getActivity(), landingUrl);
            } catch (Exception e) {
                Log.e("brightkeys", "Inmobi AD Exception " + e.toString());
            }
        }
    }
}
