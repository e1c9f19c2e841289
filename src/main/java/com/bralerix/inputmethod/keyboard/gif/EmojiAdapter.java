/*
 * Lists a fixed set of emoji for a grid. While it is built, each emoji's code point is turned into
 * a drawable resource name and looked up, first in the emoji font's package and then in this app.
 * getView shows that drawable when one was found and falls back to the emoji text when none was
 * found or loading it fails.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.EmojiIconNames;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.settings.FontConstants;
import com.bralerix.download.log.DebugLog;
import com.bralerix.utils.DrawableUtils;

import java.util.LinkedList;
import java.util.List;

public final class EmojiAdapter extends BaseAdapter {
    /**
     * Parallel to emojiNames: index i of both arrays forms one item, so both must keep the same
     * length and order.
     */
    private static final String[] emojiCodes = {
            "\ud83d\udc9f", "\ud83d\ude02", "\ud83d\udc4c", "\ud83d\ude0d", "\ud83d\ude0a", "\ud83d\ude12",
            "\u2764", "\ud83d\ude18", "\ud83d\ude0a", "\ud83d\ude14", "\ud83d\ude29", "\ud83d\ude2d",
            "\ud83d\ude0f", "\ud83d\ude01", "\ud83d\udc95", "\ud83d\ude33", "\ud83d\udc4d", "\ud83d\ude4c",
            "\ud83d\ude09", "\ud83d\udc81", "\ud83d\ude0c", "\ud83d\ude48", "\ud83d\ude0e", "\u270c",
            "\ud83d\ude4f", "\ud83d\ude11", "\ud83d\ude0b", "\ud83d\ude1c", "\ud83c\udfb6", "\ud83d\ude1e",
            "\ud83d\udc40", "\u270b", "\ud83d\ude04", "\ud83d\ude34", "\ud83d\udc4f", "\ud83d\ude4a",
            "\ud83d\ude15", "\ud83d\ude22", "\ud83d\ude10", "\ud83d\ude21", "\ud83d\ude2b", "\ud83d\ude31",
            "\ud83d\udc94", "\ud83d\udc8b", "\ud83d\udc9c", "\ud83d\ude2a", "\ud83d\udc99", "\ud83d\ude1d", "\ud83d\ude13"
    };

    private static final String[] emojiNames = {
            "black heart suit", "tears of joy", "OK hand", "heart-shaped eyes", "Relaxed", "Unamused",
            "heavy black heart", "Kissing heart", "Blush", "Pensive", "Weary", "Sob",
            "Smirk", "Grin", "Two hearts", "Flushed", "Thumbs up", "hands in celebration",
            "Wink", "Information desk person", "Relieved", "See no evil", "smiling face with sunglasses", "victory hand",
            "Pray", "Expressionless", "Yum", "Stuck \u2013out tongue winking eye", "musical notes", "Disappointed",
            "Eyes", "raised hand", "smiling face with open mouth", "sleeping face", "Clap", "speak no evil",
            "confused", "Cry", "Neutral face", "Rage", "Tired face", "Scream",
            "Broken  hearts", "Kiss", "Purple heart", "Sleepy", "Blue heart", "Stuck-out tongue", "Sweat smile"
    };
    private List<EmojiItem> items;
    private Context context;
    View.OnClickListener clickListener;
    /**
     * Per position, true when the resource id was found in this app's resources rather than the
     * font package; getView uses it to pick which Resources to load from.
     */
    private final boolean[] fromApp = new boolean[emojiCodes.length];

    public EmojiAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        items = new LinkedList<EmojiItem>();
        Resources resources = this.context.getResources();
        int len = emojiCodes.length;
        for (int i = 0; i < len; i++) {
            String emoji = emojiCodes[i];
            // Items are added in array order, so list positions match the indices of fromApp.
            EmojiItem emojiItem = new EmojiItem(emoji, emojiNames[i]);
            items.add(emojiItem);

            try {
                int codePoint, high, low;
                // A two-char string is treated as a surrogate pair: 0x10000 + (high - 0xD800) *
                // 0x400 + (low - 0xDC00); for example high 0xD800 and low 0xDC01 give 0x10001.
                if (emoji.length() == 2) {
                    high = emoji.charAt(0);
                    low = emoji.length() == 2 ? emoji.charAt(1) : 0;
                    codePoint = 65536 + (high - 55296) * 1024 + (low - 56320);
                } else {
                    // Round-tripping the char through a hex string yields the char's own value as
                    // the code point.
                    codePoint = Integer.valueOf(Integer.toHexString(emoji.charAt(0)), 16);
                }

                String resName = EmojiIconNames.resourceName(
                        codePoint, FontSettings.currentFont);
                // Drawables are looked up first in the emoji font's package and style,
                // then in this app with the fallback style.
                if (FontSettings.fontContext != null && FontSettings.fontContext.getResources() != null) {
                    emojiItem.resId = FontSettings.fontContext.getResources().getIdentifier(resName,
                            "drawable", FontSettings.fontContext.getPackageName());
                } else {
                    // Without a font context the first lookup already uses this app, so the id
                    // must later be loaded from app resources.
                    fromApp[i] = true;
                    emojiItem.resId = resources.getIdentifier(resName, "drawable",
                            this.context.getPackageName());
                }

                // getIdentifier returns 0 when no such drawable exists, which triggers the retry
                // with the fallback style name.
                if (emojiItem.resId == 0) {// try fall back
                    resName = EmojiIconNames.resourceName(codePoint,
                            FontConstants.UNICODE_FONT);
                    fromApp[i] = true;
                    emojiItem.resId = resources.getIdentifier(resName, "drawable",
                            this.context.getPackageName());
                }
            } catch (Exception e) {
                // On an exception resId keeps whatever value it had, possibly 0, and the item is
                // then shown as text.
                DebugLog.error("parse resid error: " + emojiItem.emoji + " -> " + e.toString());
            }
        }
    }

    private EmojiItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // The null check keeps the grid empty rather than failing if items is ever unset.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Only new views are inflated; recycled ones are refilled below.
            convertView = View.inflate(context, R.layout.item_emoji, null);
            convertView.setOnClickListener(clickListener);
        }

        TextView emojiText = (TextView)convertView.findViewById(R.id.emoji_text);
        ImageView emojiImage = (ImageView)convertView.findViewById(R.id.emoji_image);
        EmojiItem item = getItemAt(position);
        // resId 0 means no drawable was resolved, so the emoji text is shown and the image hidden.
        if (item.resId == 0) {
            emojiText.setText(item.emoji);
            emojiText.setVisibility(View.VISIBLE);
            emojiImage.setVisibility(View.GONE);
        } else {
            try {
                // Ids found in the font package are only valid against that package's Resources,
                // so they are loaded through fontContext.
                if (FontSettings.fontContext != null && !fromApp[position]) {
                    int resid = item.resId;
                    Drawable drawable = FontSettings.fontContext.getResources().getDrawable(resid);
                    emojiImage.setImageDrawable(drawable);
                } else {
                    emojiImage.setImageResource(item.resId);
                }
                emojiImage.setVisibility(View.VISIBLE);
                emojiText.setVisibility(View.GONE);
            } catch (Exception e) {
                // Any failure while loading the drawable falls back to the text display instead of
                // leaving the cell blank.
                emojiText.setText(item.emoji);
                emojiText.setVisibility(View.VISIBLE);
                emojiImage.setVisibility(View.GONE);
            }
        }
        // The tag carries the item's description for the click handler, and is reset on each reuse
        // of a recycled view.
        convertView.setTag(item.description);
        convertView.setOnClickListener(clickListener);
        // Ripple backgrounds need API 21, so older devices keep the layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertView.setBackground(DrawableUtils.createRippleDrawable(0, convertView.getResources().getColor(R.color.ripple_material_light)));
        }
        return convertView;
    }
}
