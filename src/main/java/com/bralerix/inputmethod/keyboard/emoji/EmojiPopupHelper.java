/*
 * Static helpers for emoji popups: a table of code points that accept skin tones, the tone
 * modifier values, and two shared PopupWindow fields, one for the tone picker and one for the hint
 * or download prompt. loadRecentEmojis fills recentEmojis with one stored tone per table entry, in
 * table order, so an index from findCodePointIndex also addresses that list. showSkinTonePopup
 * builds a six-image picker anchored over the touched image, while the two prompt methods first
 * call dismissPopups so that a single prompt is tracked at a time. Picker images are resolved in
 * the package of FontSettings.fontContext, not the keyboard's own.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.EmojiIconNames;
import com.android.inputmethod.latin.settings.FontConstants;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.PrefUtils;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;
import java.util.List;

public final class EmojiPopupHelper {
    /**
     * Order matters: positions in this table are the indexes used by findCodePointIndex and by
     * recentEmojis.
     */
    public static int[] codePoints = new int[]{
            9757, 9994, 9995, 9996, 127939,
            127940, 127943, 127946, 128170, 128675,
            128692, 128693, 128694, 128704, 128074,
            128075, 128076, 128077, 128078, 128079,
            128110, 128124, 128587, 128588, 128589,
            128590, 128591, 127877, 128066, 128067,

            128070, 128071, 128072, 128073, 128080,
            128102, 128103, 128104, 128105, 128113,
            128114, 128115, 128116, 128117, 128118,
            128119, 128120, 128129, 128130, 128131,
            128133, 128134, 128135, 128581, 128582,
            128583
    };
    /**
     * Slot 0 of the picker is tagged with this value, and stored values from here up to 127999 are
     * accepted as tones.
     */
    public static int skinToneBase = 127994;
    /**
     * Index 0 repeats skinToneBase; buildSkinToneView reads indexes 1 to 5 for the other picker
     * slots.
     */
    public static int[] skinToneModifiers = new int[]{
            skinToneBase, 127995, 127996, 127997, 127998,
            127999
    };
    public static PopupWindow skinTonePopup = null;

    /**
     * Holds one stored tone per codePoints entry, with 0 where none was accepted; it stays null
     * until loadRecentEmojis runs with a non-null context.
     */
    public static List<Integer> recentEmojis;
    public static PopupWindow popup = null;

    /**
     * Linear scan that returns the first matching position, or -1 when the code point is not in
     * the table.
     */
    public static int findCodePointIndex(int codePoint) {
        int i = 0;
        while (i < codePoints.length) {
            if (codePoints[i] != codePoint) {
                ++i;
                continue;
            }
            return i;
        }
        return -1;
    }

    /**
     * Each of the six slots gets an image, an EmojiTag holding the code point, a tone value, the
     * image id and the owner view, and the shared click listener.
     */
    private static View buildSkinToneView(Context context, int codePoint, ImageView owner,
                                          View.OnClickListener listener) {
        int[] imageIds = {
                R.id.emoji_tone_0, R.id.emoji_tone_1, R.id.emoji_tone_2, R.id.emoji_tone_3, R.id.emoji_tone_4, R.id.emoji_tone_5};
        View v = View.inflate(context, R.layout.emoji_image_location, null);
        String emojiImageFileName = EmojiIconNames.resourceName(codePoint, FontSettings.currentFont);
        String tagString = "drawable";
        int imageResourceId = 0;
        // The base image must exist, because an identifier of 0 makes getDrawable throw
        // Resources.NotFoundException.
        imageResourceId = FontSettings.fontContext.getResources().getIdentifier(emojiImageFileName, tagString, FontSettings.fontContext.getPackageName());
        ((ImageView) v.findViewById(R.id.emoji_tone_0))
                .setImageDrawable(FontSettings.fontContext.getResources().
                        getDrawable(imageResourceId));
        EmojiTag emojiTag = new EmojiTag(codePoint, skinToneBase, imageResourceId, owner);
        v.findViewById(R.id.emoji_tone_0).setTag(emojiTag);
        v.findViewById(R.id.emoji_tone_0).setOnClickListener(listener);
        int i = 1;
        while (i < 6) {
            int skinToneModifier = skinToneModifiers[i];
            // The toned image name is the base name plus an underscore and the modifier in
            // lowercase hexadecimal.
            String tmpPlateformImageFileName = EmojiIconNames.resourceName(codePoint, FontSettings.currentFont) + "_" + Integer.toHexString(skinToneModifier);
            int imageResourceId2 = FontSettings.fontContext.getResources().getIdentifier(tmpPlateformImageFileName, tagString, FontSettings.fontContext.getPackageName());
            // getIdentifier returns 0 when no toned image exists, so that slot shows and is tagged
            // with the base image instead.
            if (imageResourceId2 == 0) {
                imageResourceId2 = imageResourceId;
            }
            EmojiTag tmpEmojiTag = new EmojiTag(codePoint, skinToneModifier, imageResourceId2, owner);
            ((ImageView) v.findViewById(imageIds[i])).setImageDrawable(FontSettings.fontContext.getResources().getDrawable(imageResourceId2));
            v.findViewById(imageIds[i]).setTag(tmpEmojiTag);
            v.findViewById(imageIds[i]).setOnClickListener(listener);
            ++i;
        }
        return v;
    }

    /**
     * Each field is nulled even if its popup was not showing, so later calls start from no popup.
     */
    public static void dismissPopups() {
        if (skinTonePopup != null) {
            if (skinTonePopup.isShowing()) {
            	skinTonePopup.dismiss();
            }
        }
        skinTonePopup = null;
        if (popup != null) {
            if (popup.isShowing()) {
            	popup.dismiss();
            }
        }
        popup = null;
    }


    /**
     * A null context leaves recentEmojis unchanged, and a null preferences object leaves it as a
     * new empty list.
     */
    public static void loadRecentEmojis(Context c) {
        if (c == null) {
            return;
        }
        int tmpEmojiCount = codePoints.length;
        recentEmojis = new ArrayList<Integer>(tmpEmojiCount);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        if (preferences == null) {
            return;
        }
        // The local variable shadows the static field but refers to the same array.
        int[] codePoints = EmojiPopupHelper.codePoints;
        int count = codePoints.length;
        int i = 0;
        while (i < count) {
            int codePoint = codePoints[i];
            int storedColor = FontSettings.getStoredValue(preferences, codePoint);
            int real = 0;
            // only skin tone modifiers are accepted, anything else means no tone
            if (storedColor >= skinToneBase && storedColor <= 127999) {
                real = storedColor;
            }
            recentEmojis.add(real);
            ++i;
        }
    }

    /**
     * Needs FontSettings.fontContext for the picker images and an ImageView anchor for the tags to
     * point back to; without either, nothing is shown.
     */
    public static void showSkinTonePopup(Context context, View v, int codePoint, View.OnClickListener listener) {
        if (FontSettings.fontContext == null) {
            return;
        }

        if (!(v instanceof ImageView)) {
            return;
        }
        int width = v.getWidth();
        int height = v.getHeight();
        // The popup is five anchor widths wide and one anchor height tall, and its reference
        // replaces the one in the shared skinTonePopup field.
        skinTonePopup = new PopupWindow(buildSkinToneView(context, codePoint, (ImageView) v, listener), width * 5, height);

        EmojiPopupHelper.skinTonePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        EmojiPopupHelper.skinTonePopup.setBackgroundDrawable(new BitmapDrawable());
        EmojiPopupHelper.skinTonePopup.setOutsideTouchable(true);
        // On dismissal the listener clears skinTonePopup and requests a collection.
        EmojiPopupHelper.skinTonePopup.setOnDismissListener(new PopupDismissListener());
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Shifts the popup left by 1.8 anchor widths and up by 0.8 heights; an anchor at (500,
        // 300) sized 100 by 120 puts it at (320, 204).
        EmojiPopupHelper.skinTonePopup.showAtLocation(v, Gravity.NO_GRAVITY, (int) (loc[0] - 1.8 * v.getWidth()), (int) (loc[1] - 0.8 * v.getHeight()));
    }

    /**
     * Shows the hint as a full-width popup exactly as tall as v, placed at v's window position so
     * that it covers v's row.
     */
    public static void showHintPopup(View v) {
        if (v.getContext() != null) {
            if (v == null) {
                return;
            }
            EmojiPopupHelper.dismissPopups();
            Context context = v.getContext();
            View contentView = View.inflate(v.getContext(), R.layout.popup_emoji_hint, null);
            TextView hintText = (TextView) contentView.findViewById(R.id.emoji_hint_text);
            String message = context.getString(R.string.prompt_message_emoji_hint);
            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
            // Emphasizes characters 8 through 17 of the localized message with flag 33,
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE; a message shorter than 18 characters makes setSpan
            // throw IndexOutOfBoundsException.
            ssb.setSpan(new TextAppearanceSpan(v.getContext(), R.style.TextAppearance_Popup_Emphasis), 8, 18, 33);
            hintText.setText(ssb);
            contentView.setOnClickListener(new PopupCloseListener());
            // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            EmojiPopupHelper.popup = new PopupWindow(contentView, -1, v.getHeight());
            EmojiPopupHelper.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            EmojiPopupHelper.popup.setBackgroundDrawable(new BitmapDrawable());
            EmojiPopupHelper.popup.setOutsideTouchable(true);
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            EmojiPopupHelper.popup.showAtLocation(v, 0, loc[0], loc[1]);
            EmojiPopupHelper.popup.setOnDismissListener(new PopupClearListener());
        }
    }

    /**
     * Stores true under this preference key; a null context does nothing.
     */
    public static void markWhatsAppReminderShown(Context c) {
        if (c == null) {
            return;
        }
        PrefUtils.putBoolean(c, "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP", true);
    }

    /**
     * Shows a download prompt popup over v and logs an analytics event on each showing. The
     * install button's tag records the state found for the selected font package: 0 when it is not
     * installed, 2 when it is installed, and 3 when it is installed and already the current font.
     */
    public static void showWhatsAppPopup(View v) {
        if (v.getContext() != null) {
            if (v == null) {
                return;
            }
            EmojiPopupHelper.dismissPopups();
            AnalyticsLogger.logEvent(v.getContext(), "whatsapp_new_emoji_popup", "show", "item");
            Context context = v.getContext();
            View contentView = View.inflate(context, R.layout.popup_emoji_download_whatsapp, null);
            TextView downloadText = (TextView) contentView.findViewById(R.id.emoji_download_text);
            String message = context.getString(R.string.prompt_message_emoji_download);
            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
            ssb.setSpan(new TextAppearanceSpan(v.getContext(), R.style.TextAppearance_Popup_Emphasis), 53, 61, 33);
            downloadText.setText(ssb);
            boolean fontActive = false;
            Button installButton = (Button) contentView.findViewById(R.id.emoji_download_install);
            installButton.setTag(Integer.valueOf(0));
            Button cancelButton = (Button) contentView.findViewById(R.id.emoji_download_cancel);
            // The package queried is the font name at FontConstants.selectedIndex.
            String fontPackage = FontConstants.FONT_NAMES[FontConstants.selectedIndex];
            try {
                // getPackageInfo throws when the package is absent; the catch swallows this,
                // leaving tag 0 and the layout's default texts.
                int versionCode = context.getPackageManager().getPackageInfo(fontPackage, PackageManager.GET_CONFIGURATIONS).versionCode;
                installButton.setTag(Integer.valueOf(2));
                installButton.setText(installButton.getContext().getString(R.string.activate));
                // When the package name equals the current font, the font is already in use, so
                // the button shows OK and cancel is hidden.
                if (fontPackage.equals(FontSettings.currentFont)) {
                    installButton.setTag(Integer.valueOf(3));
                    installButton.setText(installButton.getContext().getString(R.string.ok));
                    cancelButton.setVisibility(View.INVISIBLE);
                    fontActive = true;
                }
            } catch (Exception e) {

            }
            // One listener instance is shared by both buttons.
            EmojiPromptListener promptListener = new EmojiPromptListener(v);
            installButton.setOnClickListener(promptListener);

            cancelButton.setOnClickListener(promptListener);
            popup = new PopupWindow(contentView, -1, v.getHeight());
            EmojiPopupHelper.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            EmojiPopupHelper.popup.setBackgroundDrawable(new BitmapDrawable());
            EmojiPopupHelper.popup.setOutsideTouchable(true);
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            EmojiPopupHelper.popup.showAtLocation(v, Gravity.NO_GRAVITY, loc[0], loc[1]);
            // fontActive passes to the dismiss listener whether the selected font was already
            // current.
            EmojiPopupHelper.popup.setOnDismissListener(new PopupRefreshListener(fontActive));
        }
    }
}
