package com.bralerix.font;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.bralerix.application.IMEApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A font a custom theme can use: a built-in font from the app's assets, a downloaded font file
 * (its Latin and its Chinese TTF), or the default font, which has neither.
 */
public final class FontInfo {
    public final String fontName;
    final String assetPath;
    final String enPath;
    final String zhPath;
    final boolean builtIn;

    public FontInfo(String fontName, String assetPath, String enPath, String zhPath, boolean builtIn) {
        this.fontName = fontName;
        this.assetPath = assetPath;
        this.enPath = enPath;
        this.zhPath = zhPath;
        this.builtIn = builtIn;
    }

    /**
     * The font's typeface, or Typeface.DEFAULT when it has no file or the file cannot be read.
     */
    public Typeface createTypeface() {
        try {
            if (builtIn && !TextUtils.isEmpty(assetPath)) {
                return Typeface.createFromAsset(IMEApplication.getInstance().getAssets(), assetPath);
            }
            String path = !TextUtils.isEmpty(enPath) && new File(enPath).isFile() ? enPath : zhPath;
            if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                return Typeface.createFromFile(path);
            }
        } catch (Exception e) {
            // unreadable font file
        }
        return Typeface.DEFAULT;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("name", fontName);
        o.put("asset", assetPath);
        o.put("en", enPath);
        o.put("zh", zhPath);
        o.put("builtIn", builtIn);
        return o;
    }

    public static FontInfo fromJson(JSONObject o) {
        return new FontInfo(o.optString("name", null), o.optString("asset", null),
                o.optString("en", null), o.optString("zh", null), o.optBoolean("builtIn"));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontInfo)) {
            return false;
        }
        FontInfo f = (FontInfo) o;
        return TextUtils.equals(fontName, f.fontName) && TextUtils.equals(assetPath, f.assetPath)
                && TextUtils.equals(enPath, f.enPath) && builtIn == f.builtIn;
    }

    @Override
    public int hashCode() {
        return fontName == null ? 0 : fontName.hashCode();
    }
}
