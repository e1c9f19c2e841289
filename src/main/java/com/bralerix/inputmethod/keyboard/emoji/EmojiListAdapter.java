/*
 * Adapter that feeds a list of emoji strings to a list page, one inflated cell per string, where
 * tapping a cell commits its string through the owning view. The constructor writes the owner's
 * selectedPosition and derives from it a single text size that every cell then uses.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.DrawableUtils;

import java.util.List;

final class EmojiListAdapter extends BaseAdapter {
    private List<String> items;
    final EmojiArtView owner;
    private float scale;
    private int textSize;
    private int itemPadding;

    public EmojiListAdapter(EmojiArtView emojiArtView, List<String> items) {
        this.owner = emojiArtView;
        this.items = items;
        // Overwrites shared state on the owner; the scale computed below reads it back.
        this.owner.selectedPosition = KeyboardSize.getWidth(
                this.owner.context.getResources(), emojiArtView.context);
        this.itemPadding = this.owner.context.getResources()
                .getDimensionPixelSize(R.dimen.emoji_ricepage_gridlist_row_size);
        int screenHeight = KeyboardSize.getHeight(this.owner.context);
        // Example: a selectedPosition of 1080 over a height of 1920 gives a scale of 0.5625.
        this.scale = ((float) this.owner.selectedPosition) * 1.0F
                / (float) screenHeight;
        this.textSize = (int) ((float) this.itemPadding * this.scale);
        // Caps the size at itemPadding, so a scale above 1 cannot enlarge the text; itemPadding 96
        // with scale 0.5625 gives 54 px.
        this.textSize = this.textSize > this.itemPadding ? this.itemPadding
                : this.textSize;
    }

    @Override
    public final int getCount() {
        // A null list yields an empty page rather than an exception.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the emoji string.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when no recycled one is given; text, size, listener and
        // background are reapplied on every bind, so a recycled cell shows its new item.
        if (convertView == null) {
            convertView = (LayoutInflater.from(owner.context)).inflate(
                    R.layout.item_emoji_listview, null);
        }

        TextView textView = (TextView) convertView
                .findViewById(R.id.emoji_list_item_text);
        String emoji = this.items.get(position);
        textView.setText(emoji);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        View view = convertView.findViewById(R.id.emoji_list_item_layout);
        // A new listener on each bind captures this position's string.
        view.setOnClickListener(new EmojiItemClickListener2(this, emoji));
        view.setBackgroundDrawable(DrawableUtils.getRippleDrawable(
                owner.getResources().getDrawable(R.drawable.square_corner_circle),
                owner.getResources().getColor(R.color.ripple_secondary)));

        return convertView;
    }

}
