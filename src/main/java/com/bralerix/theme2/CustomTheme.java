/*
 * Builds a user-made keyboard theme whose key, popup and background drawables are generated from
 * stored colors, edge style, button size, font and an optional background photo, rather than read
 * from packaged resources. fromJson and toJson turn it into JSON and back. capturePreview renders
 * the live preview view into a half-size JPEG stored in the theme directory, and deleteFiles
 * removes the photo and preview files. getDrawableAttribute builds the generated drawables on
 * first request and keeps them in private fields until clearCache drops them, so clearCache has to
 * run after any color or style field changes. Attribute names it does not handle fall through to
 * BuiltinTheme.
 */
package com.bralerix.theme2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.inputmethod.latin.settings.PreviewViewHost;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.application.IMEApplication;
import com.bralerix.font.FontInfo;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.download.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

final class CustomTheme extends BuiltinTheme {

    /**
     * Path of the background photo; when it is empty or fails BitmapLoader.isValidPath,
     * keyboard_background falls back to the gradient chosen by backgroundIndex.
     */
    public String backgroundPhotoPath;
    /**
     * Path of the JPEG written by capturePreview; isValid rejects the theme unless this path
     * passes BitmapLoader.isValidPath.
     */
    public String previewPath;

    public FontInfo font;
    /**
     * Creation time; its decimal string is also the theme name given to BuiltinTheme and the
     * prefix of the preview file name.
     */
    public long timeStamp = 0;
    /**
     * Index into gradientDrawables, used only when there is no valid background photo; an
     * out-of-range value falls through to the parent theme's background.
     */
    public int backgroundIndex = 0;
    /**
     * One of the EdgeStyle constants; buildKeyDrawables turns it into a corner radius or into
     * borderless keys.
     */
    public int edgeStyle = EdgeStyle.ROUND_SMALL;
    /**
     * Colors are packed ARGB ints: the edge color is the 2-pixel key stroke, the fill color is the
     * key background and the source of the pressed tint, and the text color drives labels,
     * suggestions and popup tints.
     */
    public int edgeColor = 0x5AFFFFFF;
    public int fillColor = 0x40FFFFFF;
    public int textColor = 0xffffffff;
    public int buttonSize = ButtonSizes.DEFAULT;
    public int defaultIndex = -1;
    /**
     * These cached drawables and the state list are all reset together by clearCache.
     */
    private Drawable keyDrawable;
    private Drawable keyboardBackgroundDrawable;
    private ColorStateList colorStateList;
    private Drawable popupPanelDrawable;
    private Drawable keyPopupDrawable;

    /**
     * Five top-to-bottom gradients, one per row of gradientColors; roundedGradientDrawables holds
     * the same gradients with rounded corners, in the same order.
     */
    public final static Drawable[] gradientDrawables;
    public final static Drawable[] roundedGradientDrawables;

    static {
        // The static block runs when the class is first loaded, so the application instance must
        // already exist to supply resources.
        Resources resources = IMEApplication.getInstance().getResources();
        List<Drawable> gradients = new LinkedList<Drawable>();
        List<Drawable> roundedGradients = new LinkedList<Drawable>();
        int[][] gradientColors = {{-16725852, -16739976},
                                  {-39011, -2603405},
                                  {-14813209, -13715760},
                                  {-6121474, -8294959},
                                  {-90265, -3512375, -13464098}};
        // Each color row yields two separate GradientDrawable objects, because setting the corner
        // radius on one shared instance would round the entry in both arrays.
        for (int[] c : gradientColors) {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, c);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradients.add(gradientDrawable);
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, c);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadius(
                    resources.getDimensionPixelSize(R.dimen.gradient_round_radius));
            roundedGradients.add(gradientDrawable);
        }
        gradientDrawables = gradients.toArray(new Drawable[0]);
        roundedGradientDrawables = roundedGradients.toArray(new Drawable[0]);
    }

    /**
     * Non-customized attributes resolve through the default theme's style, since that style id is
     * passed to BuiltinTheme.
     */
    CustomTheme(long timeStamp) {
        super(String.valueOf(timeStamp), ThemeManager.defaultTheme.styleId);
        this.timeStamp = timeStamp;
    }

    /**
     * Returns null for null input, malformed JSON, or a failure inside fromJson; a parse exception
     * caught here is dropped without logging.
     */
    public static CustomTheme fromJsonString(String jsonSerialized) {
        CustomTheme customTheme = null;
        if (jsonSerialized != null) {
            try {
                customTheme = CustomTheme.fromJson(new JSONObject(jsonSerialized));
            } catch (Exception e) {
            }
        }
        return customTheme;
    }

    /**
     * Only timeStamp is required: if it is missing or not a number, getLong throws, and the method
     * logs the error and returns null. Every other key falls back to the same default as the
     * matching field.
     */
    public static CustomTheme fromJson(JSONObject jsonObject) {
        CustomTheme customTheme = null;
        try {
            long timeStamp = jsonObject.getLong("timeStamp");
            customTheme = new CustomTheme(timeStamp);
            customTheme.fillColor = jsonObject.optInt("btnFillColor", 0x40FFFFFF);
            customTheme.textColor = jsonObject.optInt("btnTxtColor", 0xFFFFFFFF);
            customTheme.edgeColor = jsonObject.optInt("btnEdgeColor", 0x5AFFFFFF);
            customTheme.font = jsonObject.isNull("font") ? null
                    : FontInfo.fromJson(jsonObject.getJSONObject("font"));
            // toJson passes null paths to JSONObject.put, which removes the key, so both a missing
            // key and an explicit JSON null come back as a null path.
            customTheme.backgroundPhotoPath = jsonObject.has("backGroundPhotoPath")
                    && !jsonObject.isNull("backGroundPhotoPath") ? jsonObject
                    .optString("backGroundPhotoPath") : null;
            customTheme.previewPath = jsonObject.has("previewPath")
                    && !jsonObject.isNull("previewPath") ?
                    jsonObject.optString("previewPath") : null;
            customTheme.backgroundIndex = jsonObject.optInt("bgResIdx", 0);
            // The stored value is a position in EdgeStyle.getValues(); a stored 99 or -1 is
            // replaced by SQUARE - 1 before indexing, so the lookup cannot go out of bounds.
            int edgeStyleIndex = jsonObject.optInt("btnEdgeStyle",
                    EdgeStyle.SQUARE - 1);
            int max = EdgeStyle.getValues().length;
            if (edgeStyleIndex < 0 || edgeStyleIndex >= max) {
                edgeStyleIndex = EdgeStyle.SQUARE - 1;
            }
            customTheme.edgeStyle = EdgeStyle.getValues()[edgeStyleIndex];
            // Button size follows the same bounds rule, with ButtonSizes.DEFAULT - 1 as the
            // fallback position.
            int buttonSizeIndex =
                    jsonObject.optInt("btnSize", ButtonSizes.DEFAULT - 1);
            max = ButtonSizes.getValues().length;
            if (buttonSizeIndex < 0 || buttonSizeIndex >= max) {
                buttonSizeIndex = ButtonSizes.DEFAULT - 1;
            }
            customTheme.buttonSize = ButtonSizes.getValues()[buttonSizeIndex];
        } catch (Exception e) {
            DebugLog.log(e);
            customTheme = null;
        }
        return customTheme;
    }

    /**
     * The emoji bottom bar gets fixed translucent grays, and suggestion strip and space bar text
     * follow the user's text color; every other name defers to the parent theme.
     */
    @Override
    public final int getColorAttribute(TypedArray a, String what, int index,
                                 int defaultColor) {
        if ("emoji_bottom_bg_color".equals(what)) {
            return 0x55555555;
        } else if ("emoji_bottom_btn_pressed_bg_color".equals(what)) {
            return 0x88555555;
        } else if ("SuggestionStripView_colorSuggested".equals(what)
                || "SuggestionStripView_colorValidTypedWord".equals(what)
                || "SuggestionStripView_colorTypedWord".equals(what)
                || "SuggestionStripView_colorAutoCorrect".equals(what)
                || "spacebar_text_color".equals(what)) {
            return textColor;
        } else {
            return super.getColorAttribute(a, what, index, defaultColor);
        }
    }

    /**
     * The previous preview file is deleted and previewPath cleared first, so after a failed
     * capture or write previewPath stays null rather than pointing at a stale image. The view is
     * returned whenever the bitmap was created, even if writing the file failed.
     */
    public final View capturePreview(PreviewViewHost previewHolder) {
        View previewView = null;
        if (previewPath != null) {
            File file = new File(previewPath);
            if (file.exists()) {
                file.delete();
            }
        }
        previewPath = null;
        previewView = previewHolder.getPreviewView();
        int width = previewView.getWidth();
        int height = previewView.getHeight();
        // Halving the size means a 1080x640 view gives a 540x320 bitmap; a view less than 2 pixels
        // wide or tall gives a zero dimension, createBitmap throws, and the method returns null.
        int scaledWidth = width >> 1;
        int scaledHeight = height >> 1;
        Bitmap bitmap = null;
        try {
            // Catching Throwable also covers out-of-memory errors; RGB_565 drops alpha, which JPEG
            // cannot store anyway.
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
        } catch (Throwable e) {
        }
        if (bitmap != null) {
            Canvas c = new Canvas();
            // The view is switched to a software layer before drawing into the bitmap-backed
            // canvas, and it keeps that layer type afterwards. The 0.5 scale lets the full-size
            // drawing fit the half-size bitmap.
            previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            c.setBitmap(bitmap);
            c.scale(0.5f, 0.5f);
            previewView.draw(c);
            FileOutputStream dos;
            try {
                // The name is the theme directory plus timestamp plus "_prev.jpg", so each
                // recapture reuses the same file name; previewPath is set only after compress and
                // close succeed.
                String path = ThemeManager.getInstance().getThemeDirectory() + timeStamp
                                + "_prev.jpg";
                File f = new File(path);
                f.createNewFile();
                dos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, dos);
                dos.close();
                previewPath = path;
            } catch (Exception e) {
                DebugLog.log(e);
            }
            try {
                // The bitmap is no longer needed once the JPEG has been written, so its pixel
                // memory is released right away.
                bitmap.recycle();
            } catch (Exception e) {
            }
        }
        // Without a bitmap nothing was captured, so no view is reported
        return bitmap != null ? previewView : null;
    }

    /**
     * Uses the same key names fromJson reads and returns null if any put throws. The font key is
     * left out when font is null, and fromJson's isNull check reads a missing key back as null.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("backGroundPhotoPath", backgroundPhotoPath);
            jsonObject.put("previewPath", previewPath);
            jsonObject.put("bgResIdx", backgroundIndex);
            // Edge style and button size are stored as zero-based indices
            jsonObject.put("btnEdgeStyle", edgeStyle - 1);
            jsonObject.put("btnEdgeColor", edgeColor);
            jsonObject.put("btnFillColor", fillColor);
            jsonObject.put("btnTxtColor", textColor);
            if (font != null) {
                jsonObject.put("font", font.toJson());
            }
            // Button size is written one lower, as the position that fromJson looks up in
            // ButtonSizes.getValues().
            jsonObject.put("btnSize", buttonSize - 1);
        } catch (Exception e) {
            DebugLog.log(e);
            jsonObject = null;
        }

        return jsonObject;
    }

    @Override
    public final int getType() {
        return ThemeType.CUSTOM;
    }

    @Override
    public final void deleteFiles() {
        clearCache();
        String[] paths = {backgroundPhotoPath, previewPath};
        for (String p : paths) {
            if (p != null) {
                File f = new File(p);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    @Override
    public final void clearCache() {
        // Nulling the fields makes getDrawableAttribute rebuild each one from the current color
        // and style fields on its next request.
        keyDrawable = null;
        keyboardBackgroundDrawable = null;
        colorStateList = null;
        popupPanelDrawable = null;
        keyPopupDrawable = null;
    }

    @Override
    public final boolean isValid() {
        // A preview is required, but the background photo is checked only when one is set, because
        // an empty path means a gradient background.
        if (!BitmapLoader.isValidPath(previewPath)) {
            return false;
        }
        if (!TextUtils.isEmpty(backgroundPhotoPath)) {
            return BitmapLoader.isValidPath(backgroundPhotoPath);
        }
        return true;
    }

    @Override
    public final Drawable getDrawableAttribute(TypedArray a, String what, int drawableId) {
        // Returning null for these names gives custom themes no drawable for these two buttons.
        if ("sym_suggestion_menu_hide".equals(what) || "more_option_button".equals(what)) {
            return null;
        } else if ("btn_keyboard_key_popup".equals(what)) {
            if (keyPopupDrawable == null) {
                // Because & binds tighter than |, this keeps the RGB of textColor and forces alpha
                // 0x88; white text 0xFFFFFFFF gives 0x88FFFFFF.
                int pressedc = textColor & 0xFFFFFF | 0x88000000;
                StateListDrawable slD = new StateListDrawable();
                // StateListDrawable uses the first state set that matches, so the pressed entry
                // must be added before the empty catch-all set; in the reverse order the pressed
                // look would never show.
                slD.addState(new int[] {android.R.attr.state_pressed},
                        new ColorDrawable(pressedc));
                slD.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
                keyPopupDrawable = slD;
            }
            return keyPopupDrawable;
        } else if ("keyboard_key_feedback_background".equals(what)) {
            // This drawable is fetched from resources on every call and is not cached.
            return IMEApplication.getInstance().getResources().getDrawable(R.drawable.key_pressed_bg);
        }

        if ("btn_keyboard_key".equals(what)) {
            if (keyDrawable == null) {
                StateListDrawable slD = new StateListDrawable();
                GradientDrawable[] drawables = buildKeyDrawables();
                slD.addState(new int[] {android.R.attr.state_pressed}, drawables[1]);
                slD.addState(new int[] {}, drawables[0]);
                keyDrawable = slD;
            }
            return keyDrawable;
        } else if ("keyboard_background".equals(what)) {
            if (keyboardBackgroundDrawable == null) {
                String path = backgroundPhotoPath;
                // A valid photo path takes priority over backgroundIndex.
                if (BitmapLoader.isValidPath(path)) {
                    try {
                        keyboardBackgroundDrawable = Drawable.createFromPath(path);
                    } catch (Exception e) {
                        DebugLog.log("custom theme background file " + path + " not found");
                        keyboardBackgroundDrawable = null;
                    }
                } else {
                    if (backgroundIndex >= 0 && backgroundIndex < gradientDrawables.length) {
                        // The shared static gradient is returned directly and is not stored in
                        // keyboardBackgroundDrawable, so this check repeats on each call. An
                        // out-of-range index, or a photo that failed to load, falls through to the
                        // parent theme.
                        return gradientDrawables[backgroundIndex];
                    }
                }
            }
            if (keyboardBackgroundDrawable != null) {
                return keyboardBackgroundDrawable;
            }
        } else if ("suggestion_menu_key_background".equals(what)
                || "keyboard_suggestion_background".equals(what)) {
            return IMEApplication.getInstance().getResources().getDrawable(
                    R.drawable.suggestion_bg42);
        } else if ("keyboard_popup_panel_background".equals(what)) {
            if (popupPanelDrawable == null) {
                Drawable base = new GradientDrawable();
                // The panel uses the inverse of the text color at alpha 230: white text gives
                // argb(230, 0, 0, 0), a dark panel behind light labels.
                int r = 255 - Color.red(textColor);
                int g = 255 - Color.green(textColor);
                int b = 255 - Color.blue(textColor);
                ((GradientDrawable) base).setColor(Color.argb(230, r, g, b));
                ((GradientDrawable) base).setCornerRadius(20);
                popupPanelDrawable = base;
            }
            return popupPanelDrawable;
        }

        return super.getDrawableAttribute(a, what, drawableId);
    }

    /**
     * Returns {unpressed, pressed}; getDrawableAttribute maps index 1 to the pressed state and
     * index 0 to the default state.
     */
    protected final GradientDrawable[] buildKeyDrawables() {
        GradientDrawable unpressed = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        // The pressed tint is the inverted fill color at alpha 0x33; the default fill 0x40FFFFFF
        // gives 0x33000000.
        int r = 255 - Color.red(fillColor);
        int g = 255 - Color.green(fillColor);
        int b = 255 - Color.blue(fillColor);
        pressed.setColor(Color.argb(0x33, r, g, b));
        pressed.setStroke(0, 0);
        float radius = 0;
        // SQUARE, ROUND_SMALL, ROUND_MEDIUM and ROUND_LARGE map to 0, 12, 24 and 36 pixel radii.
        // NONE leaves the unpressed key transparent without a stroke, and any other edgeStyle
        // value makes the method return null.
        if (edgeStyle == EdgeStyle.SQUARE) {
            radius = 0;
        } else if (edgeStyle == EdgeStyle.ROUND_SMALL) {
            radius = 12;
        } else if (edgeStyle == EdgeStyle.ROUND_MEDIUM) {
            radius = 24;
        } else if (edgeStyle == EdgeStyle.ROUND_LARGE) {
            radius = 36;
        } else if (edgeStyle == EdgeStyle.NONE) {
            pressed.setCornerRadius(0);
            unpressed.setCornerRadius(0);
            unpressed.setColor(Color.TRANSPARENT);
            unpressed.setStroke(0, 0);
        } else {
            return null;
        }
        // For every style except NONE, both states get the radius and the unpressed key gets the
        // fill color and a 2-pixel edge stroke.
        if (edgeStyle != EdgeStyle.NONE) {
            pressed.setCornerRadius(radius);
            unpressed.setCornerRadius(radius);
            unpressed.setColor(fillColor);
            unpressed.setStroke(2, edgeColor);
        }
        return new GradientDrawable[] {unpressed, pressed};
    }


    @Override
    public final Drawable getPreviewDrawable() {
        // The preview file is decoded again on every call; nothing is cached.
        Bitmap bitmap = BitmapLoader.decodeBitmap(previewPath);
        Drawable d = new BitmapDrawable(bitmap);
        return d;
    }

    @Override
    public final Typeface getTypeface() {
        // Fallback chain: the font's typeface, then the FontSettings default when that is missing
        // or plain DEFAULT, then Typeface.DEFAULT if that is null too, so the result is never
        // null.
        Typeface typeface = font == null ? null : font.createTypeface();
        if (typeface == null || typeface == Typeface.DEFAULT) {
            typeface = FontSettings.getDefaultTypeface();
        }
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

    @Override
    public final String getDisplayName() {
        return null;
    }

    @Override
    public final int getButtonSize() {
        return buttonSize;
    }

    @Override
    public final int getTextColor() {
        return textColor;
    }
}
