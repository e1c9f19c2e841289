/*
 * Serves a theme's colors, drawables, color state lists, preview image and font from an external
 * APK, looking each value up by name in getResourcePackage() and falling back to BuiltinTheme when
 * the name is absent or no resources are loaded. invalidate() builds the Resources and publishes
 * the bundled font to FontSettings, and clearCache() drops them, so until invalidate() runs the
 * attribute lookups return the superclass result. The composed key-feedback drawable is cached per
 * instance.
 */
package com.bralerix.theme2;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.zip.ZipFile;

class ApkThemeResources extends BuiltinTheme {
    protected final String apkPath;
    /**
     * Null until invalidate() succeeds and again after clearCache(); each lookup checks it before
     * touching the APK.
     */
    protected Resources resources;
    /**
     * Built once from several APK images on the first feedback-background request and reused until
     * clearCache().
     */
    protected Drawable cachedFeedbackDrawable;

    ApkThemeResources(String id, int index, String path) {
        super(id, index);
        apkPath = path;
    }

    /**
     * Returns null when no resources are loaded or the name is not a drawable in the theme
     * package, since getIdentifier yields 0 for unknown names.
     */
    private Drawable loadDrawable(String imageName) {
        Drawable drawable = null;
        if (resources != null) {
            int id = resources.getIdentifier(imageName, "drawable", getResourcePackage());
            if (id > 0) {
                drawable = resources.getDrawable(id);
            }
        }
        return drawable;
    }

    @Override
    public int getColorAttribute(TypedArray array, String primaryKey, int index, int defaultValue) {
        int result = defaultValue;

        // Tries the name as a color first, then as an integer resource, then the superclass; a
        // blank key or unloaded resources go straight to the superclass. For example a key defined
        // only as an integer in the APK is returned by getInteger.
        if (resources != null && !TextUtils.isEmpty(primaryKey)) {
            int id = resources.getIdentifier(primaryKey, "color", getResourcePackage());
            if (id > 0) {
                result = resources.getColor(id);

                DebugLog.debug("get color: " + primaryKey + " -> " + result);
            } else {
                id = resources.getIdentifier(primaryKey, "integer", getResourcePackage());
                if (id > 0) {
                    result = resources.getInteger(id);

                    DebugLog.debug("get integer: " + primaryKey + " -> " + result);
                } else {
                    boolean isDefault = false;
                    result = super.getColorAttribute(array, primaryKey, index, defaultValue);
                    isDefault = (result == defaultValue);

                    DebugLog.warn("not found integer: " + primaryKey + " super: " + result + " ,def: " + isDefault);
                }
            }
        } else {
            result = super.getColorAttribute(array, primaryKey, index, defaultValue);
        }

        return result;
    }

    // Loads the theme package's resources through the hidden AssetManager.addAssetPath.
    protected Resources createResources() {
        // A null or empty path yields no resources, so every lookup then falls back to the
        // superclass.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        try {
            final AssetManager assetManager = AssetManager.class.newInstance();
            final Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            // addAssetPath returns a cookie; 0 means the file could not be added, and the method
            // then falls through to return null.
            int cookie = (Integer) addAssetPath.invoke(assetManager, apkPath);
            if (cookie != 0) {
                // Using the application's display metrics and configuration makes density and
                // locale qualifiers in the APK resolve as they do for the app itself.
                Resources systemRes = IMEApplication.getInstance().getResources();
                return new Resources(assetManager,
                        systemRes.getDisplayMetrics(),
                        systemRes.getConfiguration());
            }
        } catch (Exception e) {
            DebugLog.error(e);
        }

        return null;
    }

    @Override
    public Drawable getDrawableAttribute(TypedArray array, String key, int index) {
        Drawable drawable = null;
        if (resources != null && !TextUtils.isEmpty(key)) {
            // hide or remap some image names for this theme type
            if (getType() == ThemeType.APK) {
                if ("sym_suggestion_menu_hide".equals(key)
                        || "more_option_button".equals(key)) {
                    return null;
                }

                if ("sym_keyboard_search".equals(key)) {
                    key = "sym_keyboard_search_dark";
                }
            }


            try {
                if ("keyboard_key_feedback_background".equals(key)) {
                    if (cachedFeedbackDrawable == null) {
                        // raw ids are the keyboard's left-edge, right-edge and more-keys state attributes
                        final StateListDrawable feedback = new StateListDrawable();
                        Drawable d = loadDrawable("keyboard_key_feedback_left_background");
                        Drawable lm = loadDrawable("keyboard_key_feedback_left_more_background");
                        Drawable rm = loadDrawable("keyboard_key_feedback_right_more_background");
                        Drawable r = loadDrawable("keyboard_key_feedback_right_background");
                        // A StateListDrawable picks the first added entry whose states all match,
                        // so each edge-plus-more-keys entry goes before the plain edge entry; a
                        // left-edge key with more keys gets lm, one without gets d. The more-keys
                        // variant is added only when the plain edge image exists.
                        if (d != null) {
                            if (lm != null) {
                                feedback.addState(new int[]{
                                        R.attr.state_left_edge,
                                        R.attr.state_has_morekeys,}, lm);
                            }
                            feedback.addState(new int[]{
                                    R.attr.state_left_edge,}, d);
                        }
                        if (r != null) {
                            if (rm != null) {
                                feedback.addState(new int[]{
                                        R.attr.state_right_edge,
                                        R.attr.state_has_morekeys,}, rm);
                            }
                            feedback.addState(new int[]{
                                    R.attr.state_right_edge,}, r);
                        }
                        // d is reused for the center image; when it is missing, keys on neither
                        // edge match no entry.
                        d = loadDrawable("keyboard_key_feedback_background");
                        if (d != null) {
                            feedback.addState(new int[]{
                                    R.attr.state_has_morekeys,}, d);
                            // The empty state set matches any key, so it must stay last as the
                            // catch-all.
                            feedback.addState(new int[0], d);
                        }
                        // cache feedback drawable since it is composed by others images.
                        cachedFeedbackDrawable = feedback;
                    }

                    return cachedFeedbackDrawable;
                }

                // Other keys map one-to-one to drawables of the same name; a lookup exception is
                // logged and falls through to the superclass.
                int id = resources.getIdentifier(key, "drawable", getResourcePackage());
                if (id > 0) {
                    DebugLog.debug("found drawable: " + key);

                    return resources.getDrawable(id);
                }
            } catch (Exception e) {
                DebugLog.error(e);
            }

            drawable = super.getDrawableAttribute(array, key, index);

            DebugLog.warn("not found drawable: " + key + ", in super: " + (drawable != null));
        } else {
            drawable = super.getDrawableAttribute(array, key, index);
        }
        return drawable;
    }

    @Override
    public int getType() {
        return ThemeType.APK;
    }

    @Override
    public final ColorStateList getColorStateList(TypedArray array, String key, int index) {
        ColorStateList stateList = null;
        if (resources != null && !TextUtils.isEmpty(key)) {
            try {
                int id = resources.getIdentifier(key, "color", getResourcePackage());
                if (id > 0) {
                    return resources.getColorStateList(id);
                }
            } catch (Exception e) {
                DebugLog.error(e);
            }

            stateList = super.getColorStateList(array, key, index);
            DebugLog.warn("not found color state: " + key + ", in super: " + (stateList != null));
        } else {
            stateList = super.getColorStateList(array, key, index);
        }
        return stateList;
    }

    @Override
    public void deleteFiles() {
        super.deleteFiles();

        // Drops the loaded Resources and cached drawable before deleting the APK they were read
        // from; the delete result is not checked.
        clearCache();

        if (apkPath != null) {
            File file = new File(apkPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();

        resources = createResources();

        try {
            // When resources are null or the APK has no fonts/font.ttf, the call throws and the
            // catch leaves typeface null.
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/font.ttf");
        } catch (Exception e) {
            typeface = null;
        }

        // The font is published through the shared FontSettings default, which getTypeface() reads
        // back, so a null here is published as well.
        FontSettings.setDefaultTypeface(typeface);
    }

    @Override
    public final void clearCache() {
        super.clearCache();

        resources = null;
        cachedFeedbackDrawable = null;
        typeface = null;
    }

    @Override
    public boolean isValid() {
        // Only checks that apkPath opens as a zip archive; an IOException means the file is
        // missing or unreadable as a zip.
        boolean noCorrupted = false;
        try {
            new ZipFile(apkPath).close();
            noCorrupted = true;
        } catch (IOException e) {
            // zip file is corrupted
        }

        return noCorrupted;
    }

    protected String getResourcePackage() {
        // Every getIdentifier lookup in this class searches this package name inside the APK.
        return "com.zendanex.ime.theme";
    }

    @Override
    public Drawable getPreviewDrawable() {
        // Resources built here for a theme that has not been invalidated are used for this call
        // only and not stored.
        Resources res = resources;
        if (res == null) {
            res = createResources();
        }

        Drawable previewDrawable = null;
        if (res != null) {
            try {
                int id = res.getIdentifier("keyboard_preview", "drawable", getResourcePackage());
                if (id > 0) {
                    previewDrawable = res.getDrawable(id);
                }
            } catch (Exception e) {
                DebugLog.error(e);
            }
        }
        return previewDrawable;
    }

    @Override
    public final Typeface getTypeface() {
        // Returns the FontSettings default rather than the typeface field, so it reflects the last
        // value published there.
        return FontSettings.getDefaultTypeface();
    }
}
