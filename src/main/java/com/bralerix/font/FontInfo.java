package com.bralerix.font;

import android.graphics.Typeface;

import com.bralerix.application.IMEApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A font a custom theme can use: a built-in one from the app's assets, or a downloaded one from its
 * files (the font's Latin file, else its other file). A font with neither is the default font.
 */
public class FontInfo {
    public String fontName;
    public String assetPath;
    public String zhPath;
    public String enPath;
    public boolean builtIn;

    public FontInfo(String fontName, String assetPath, String zhPath, String enPath, boolean builtIn) {
        this.fontName = fontName;
        this.assetPath = assetPath;
        this.zhPath = zhPath;
        this.enPath = enPath;
        this.builtIn = builtIn;
    }

    public Typeface createTypeface() {
        try {
            if (builtIn && assetPath != null) {
                return Typeface.createFromAsset(IMEApplication.getAppContext().getAssets(), assetPath);
            }
            String path = enPath != null && new File(enPath).exists() ? enPath : zhPath;
            if (path != null && new File(path).exists()) {
                return Typeface.createFromFile(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return Typeface.DEFAULT;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", fontName);
        json.put("asset", assetPath);
        json.put("zh", zhPath);
        json.put("en", enPath);
        json.put("builtIn", builtIn);
        return json;
    }

    public static FontInfo fromJson(JSONObject json) {
        return new FontInfo(json.optString("name", null), json.optString("asset", null), json.optString("zh", null),
                json.optString("en", null), json.optBoolean("builtIn"));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontInfo)) {
            return false;
        }
        FontInfo other = (FontInfo) o;
        return builtIn == other.builtIn && same(fontName, other.fontName) && same(assetPath, other.assetPath)
                && same(zhPath, other.zhPath) && same(enPath, other.enPath);
    }

    @Override
    public int hashCode() {
        return fontName == null ? 0 : fontName.hashCode();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
