/*
 * Describes one recommendation entry: a type, a package or category name and an icon URL. toJson
 * writes the type as its zero-based ordinal, while the server sends it one-based. reportClick logs
 * a tap as an analytics event.
 */
package com.bralerix.push;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RecommendItem implements Serializable {
    public String pkgName;
    public RecommendType type;
    public String iconUrl;

    RecommendItem() {
        pkgName = "";
        type = RecommendType.recomm;
    }

    public final JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("picURL", iconUrl);
            root.put("pkgName", pkgName);
            root.put("type", type.ordinal());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return root;
    }

    /**
     * For recomm items, "n" is just the type name. For other items it is type-package-previous,
     * such as "theme-a-b", when prevPkg is given, and otherwise the bare pkgName. "i" is added
     * only when n is zero or more.
     */
    public final void reportClick(String pos, int n, String prevPkg) {
        Map<String, String> params = new HashMap<String, String>();
        if (type == RecommendType.recomm) {
            params.put("n", type.name());
        } else {
            if (prevPkg != null)
                params.put("n", type.name() + "-" + pkgName + "-" + prevPkg);
            else
                params.put("n", pkgName);
        }
        if (n >= 0)
            params.put("i", String.valueOf(n));
        AnalyticsLogger
                .logEvent(IMEApplication.getInstance(),
                        "keyboard_menu_theme",
                        pos,
                        "item", params);
    }
}
