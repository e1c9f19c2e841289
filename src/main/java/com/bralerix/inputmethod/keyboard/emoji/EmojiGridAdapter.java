/*
 * Supplies the cells of one emoji page grid from the keys of an EmojiPage, optionally preceded by
 * a header cell at position 0 that opens a popup when clicked. A key cell is an image when the key
 * is an EmojiKey with a nonzero index, and a text label otherwise. Recycled views are reused when
 * they are of the matching kind. Tone-capable keys look up a skin-tone variant drawable in the
 * emoji font's resources, using the choice stored in EmojiPopupHelper.recentEmojis. Every key
 * cell's click goes through EmojiItemClickListener to EmojiView.onEmojiClicked.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.EmojiIconNames;
import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.keyboard.EmojiPage;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.utils.DrawableUtils;

final class EmojiGridAdapter extends BaseAdapter {
    /**
     * Page whose keys are shown. It is only replaced together with emojis, so the two always
     * describe the same page.
     */
    private EmojiPage keyboardPage = null;
    public Key[] emojis = null;
    /**
     * When true, the grid has one extra leading cell, so each adapter position is one more than
     * its key index.
     */
    public boolean hasHeader;
    final EmojiView emojiView;


    public EmojiGridAdapter(EmojiView emojiView, EmojiPage page, boolean hasHeader) {
        this.emojiView = emojiView;
        keyboardPage = page;
        emojis = keyboardPage.getKeys();
        this.hasHeader = hasHeader;
    }

    /**
     * The grid redraws only after notifyDataSetChanged, which EmojiView.commitEmojiKey calls right
     * after this.
     */
    public final void setKeyboardPage(EmojiPage page) {
        keyboardPage = page;
        emojis = keyboardPage.getKeys();
    }

    @Override
    public final int getCount() {
        // Example: 30 keys with a header give 31 cells, and without a header 30.
        return hasHeader ? (emojis.length + 1) : emojis.length;
    }

    @Override
    public final Object getItem(int position) {
        return emojis[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // The header view is built only when the recycled view is missing or lacks the
        // "emoji_emoji" tag. A view that already carries the tag is returned unchanged.
        if (hasHeader && position == 0) {
            if (convertView == null ||
                    convertView.getTag() == null ||
                    !convertView.getTag().equals("emoji_emoji")) {

                int size = EmojiView.sizeProvider.getKeySize();
                ImageView whatsAppEmojiIcon = new ImageView(emojiView.context);
                convertView = whatsAppEmojiIcon;
                convertView.setTag("emoji_emoji");
                whatsAppEmojiIcon.setImageResource(R.drawable.btn_download_background_seletor);
                // Insets the icon by 15% of the key size on every side, so a 100 px key gets 15 px
                // of padding.
                whatsAppEmojiIcon.setPadding((int) (size * 0.15F), (int) (size * 0.15F), (int) (size * 0.15F), (int) (size * 0.15F));
                whatsAppEmojiIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                convertView.setOnClickListener(new WhatsAppPopupClickListener(this));
            }
        } else {
            // Turns the adapter position into a key index: with a header, cell 1 shows emojis[0]
            // and cell 5 shows emojis[4].
            if (hasHeader) {
                position--;
            }

            if (emojis != null && emojis.length >= position && emojis[position] != null) {
                EmojiPage pageData = keyboardPage;
                Key emoji = emojis[position];

                // Every cell is a square of the keyboard's key size, read again on each bind.
                int size = EmojiView.sizeProvider.getKeySize();
                AbsListView.LayoutParams sizedChild = new AbsListView.LayoutParams(size, size);

                View emojiIcon;
                // keys with an icon resource are shown as images, the rest as text
                if (emoji instanceof EmojiKey && ((EmojiKey) emoji).getIndex() != 0) {
                    StateListDrawable bg;
                    // A new ImageView gets a state list background: the style's drawable while
                    // pressed and a transparent drawable otherwise. A recycled ImageView keeps
                    // whatever background it had.
                    if (convertView == null || !(convertView instanceof ImageView)) {
                        emojiIcon = new ImageView(emojiView.context);
                        emojiIcon.setLayoutParams(sizedChild);

                        bg = new StateListDrawable();
                        bg.addState(new int[]{android.R.attr.state_pressed},
                                emojiView.getResources().getDrawable(emojiView.styleResId));
                        bg.addState(new int[0],
                                emojiView.getResources().getDrawable(R.drawable.btn_keyboard_key_fulltrans));
                        emojiIcon.setBackgroundDrawable(bg);
                    } else {
                        emojiIcon = convertView;
                    }
                    // Clears the listener and tag a recycled view may carry from its previous key.
                    // Only tone-capable keys on large pages set them again below.
                    emojiIcon.setOnLongClickListener(null);
                    emojiIcon.setTag(null);

                    if (emoji instanceof EmojiKey) {
                        ImageView emojiIcoRef = (ImageView) emojiIcon;
                        // Tone drawables are looked up in the emoji font's resources when it is set;
                        // otherwise the bundled image is used.
                        if ((FontSettings.fontContext != null) && (FontSettings.fontContext.getResources() != null)) {
                            bg = new StateListDrawable();
                            bg.addState(new int[]{android.R.attr.state_pressed},
                                    emojiView.getResources().getDrawable(emojiView.styleResId));

                            try {
                                // Starts from the key's own drawable id. It is replaced only when
                                // a matching tone variant exists in the font package.
                                int drawableId = ((EmojiKey) emoji).getIndex();
                                // A nonnegative color index marks a key whose skin-tone choice is
                                // stored in recentEmojis at that index.
                                if (((EmojiKey) emoji).getColorIndex() >= 0) {
                                    int colorIndex = EmojiPopupHelper.recentEmojis.get(((EmojiKey) emoji).getColorIndex());
                                    // Only values above skinToneBase count as a tone choice. The
                                    // variant name is the font's resource name, an underscore and
                                    // the value in lowercase hex, so a value of 300 appends
                                    // "_12c".
                                    if (colorIndex > EmojiPopupHelper.skinToneBase) {
                                        String emojiName = EmojiIconNames.resourceName(emoji.getCode(), FontSettings.currentFont) + "_" + Integer.toHexString(colorIndex);
                                        int resourceId = FontSettings.fontContext.getResources().getIdentifier(emojiName, "drawable", FontSettings.fontContext.getPackageName());
                                        // getIdentifier returns 0 when the font package has no
                                        // such drawable, and then the base drawable id stays.
                                        if (resourceId != 0) {
                                            drawableId = resourceId;
                                        }
                                    }
                                    emojiIcon.setTag(emoji.getCode());
                                    // Pages with 40 or more keys get a distinct default background
                                    // and the view's long-click listener. Smaller pages keep a
                                    // transparent background and no long click.
                                    if ((emojis.length >= 40)) {
                                        bg.addState(new int[0],
                                                emojiView.getResources().getDrawable(R.drawable.btn_emoji_produce_background));
                                        emojiIcon.setOnLongClickListener(emojiView.itemLongClickListener);
                                    } else {
                                        bg.addState(new int[0],
                                                emojiView.getResources().getDrawable(R.drawable.btn_keyboard_key_fulltrans));
                                    }
                                } else {
                                    bg.addState(new int[0],
                                            emojiView.getResources().getDrawable(R.drawable.btn_keyboard_key_fulltrans));
                                }

                                // A missing id in the font's resources throws, and the catch below
                                // shows the bundled drawable for the key's index instead.
                                emojiIcoRef.setImageDrawable(FontSettings.fontContext.getResources().getDrawable(drawableId));
                            } catch (Exception e) {
                                emojiIcoRef.setImageResource(((EmojiKey) emoji).getIndex());
                            }

                            // In this branch the background is rebuilt on every bind, replacing
                            // the one set at creation.
                            emojiIcon.setBackgroundDrawable(bg);
                        } else {
                            // Clears the previous drawable first, then shows the bundled image for
                            // the key's index.
                            emojiIcoRef.setImageDrawable(null);
                            emojiIcoRef.setImageResource(((EmojiKey) emoji).getIndex());
                        }
                    } else {
                        ((ImageView) emojiIcon).setImageDrawable(
                                emoji.getIcon(pageData.iconSet, 0xff));
                    }
                    ((ImageView) emojiIcon).setPadding(
                            (int) (size * 0.175F),
                            (int) (size * 0.175F),
                            (int) (size * 0.175F),
                            (int) (size * 0.175F));
                    ((ImageView) emojiIcon).setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    // Keys that are not image emojis become a TextView sized to the cell. A new
                    // TextView gets the same pressed and default background pair as a new image
                    // cell.
                    TextView label;
                    if (convertView == null || !(convertView instanceof TextView)) {
                        emojiIcon = new TextView(emojiView.context);
                        emojiIcon.setLayoutParams(sizedChild);

                        StateListDrawable bg = new StateListDrawable();
                        bg.addState(new int[]{android.R.attr.state_pressed},
                                emojiView.getResources().getDrawable(emojiView.styleResId));
                        bg.addState(new int[0],
                                emojiView.getResources().getDrawable(R.drawable.btn_keyboard_key_fulltrans));
                        emojiIcon.setBackgroundDrawable(bg);
                    } else {
                        emojiIcon = convertView;
                    }
                    label = (TextView) emojiIcon;
                    label.setGravity(Gravity.CENTER);
                    // Text size is 55% of the key size in pixels, so a 100 px key gets 55 px text.
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (size * 0.55));
                    label.setTextColor(emojiView.tabLabelDefaultColor);

                    // Stays empty when no text is found, so setText never receives a missing label
                    // from this branch.
                    String labelText = "";
                    // -4 is the key code for text output
                    if (emoji.getCode() == -4) {
                        if (emoji.getOutputText() != null) {
                            // Shows the label when the output text is empty;
                            // otherwise the output text itself is shown.
                            if (TextUtils.isEmpty(emoji.getOutputText())) {
                                labelText = emoji.getLabel();
                            } else {
                                labelText = emoji.getOutputText();
                            }
                        }
                    } else {
                        // Other codes show the label, or nothing when the label is null.
                        if (emoji.getLabel() != null) {
                            labelText = emoji.getLabel();
                        }
                    }
                    label.setText(labelText);
                }
                // A new listener is bound on every call, so a recycled view always reports the key
                // it now shows.
                emojiIcon.setOnClickListener(new EmojiItemClickListener(this, emoji));

                convertView = emojiIcon;
            }
            // On API 21 and later, key cells get a transparent ripple that replaces the state list
            // background set above. The header cell is not affected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = DrawableUtils.createRippleDrawable(Color.TRANSPARENT,
                        emojiView.getResources().getColor(R.color.ripple_material_light));
                convertView.setBackground(drawable);
            }
        }
        return convertView;
    }

}
