/*
 * Turns the fragment's items into list views of two kinds: a String becomes a category header
 * TextView built fresh on each call, and a ThemeRow becomes a two-cell row inflated from
 * theme_category_detail_row with a cached ThemeItemViewHolder. For each cell the icon address goes
 * to fragment.imageLoader with a load listener, and the icon gets a click listener that opens that
 * theme's detail screen. Count and items come straight from fragment.items, so the fragment must
 * call notifyDataSetChanged after replacing that list.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.online.model.OnlineTheme;
import com.android.inputmethod.online.model.ThemeRow;

public final class ThemeListAdapter extends BaseAdapter {
    final ThemeCategoryDetailFragment fragment;

    private Context context;

    public ThemeListAdapter(ThemeCategoryDetailFragment themeCategoryDetailFragment, Context cx) {
        fragment = themeCategoryDetailFragment;
        context = cx;
    }

    @Override
    public final int getCount() {
        // items starts as an empty list, giving a count of 0 before the first load.
        return fragment.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Null entries and any type other than String or ThemeRow are treated as headers.
        if (fragment.items.get(position) != null) {
            if (fragment.items.get(position) instanceof String) {
                return fragment.headerViewType;
            } else if (fragment.items.get(position) instanceof ThemeRow) {
                return fragment.itemViewType;
            }
        }
        return fragment.headerViewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Header views ignore convertView and are rebuilt each time, so they need no holder.
        if (getItemViewType(position) == fragment.headerViewType) {
            TextView headerText = new TextView(context);
            convertView = headerText;
            headerText.setTextColor(context.getResources().getColor(R.color.text_color));
            headerText.setPadding(10, 20, 10, 20);
            headerText.setTextSize(25);
            // For example, a header "Cute" shows as "·  Cute".
            headerText.setText("·  " + (String) getItem(position));
        } else if (getItemViewType(position) == fragment.itemViewType) {
            ThemeItemViewHolder holder;
            // convertView here can only be a recycled row, since ListView recycles views by view
            // type.
            if (convertView == null) {
                holder = new ThemeItemViewHolder(fragment, (byte) 0);
                convertView = LayoutInflater.from(context).inflate(R.layout.theme_category_detail_row, null);
                holder.leftIcon = (ImageView) convertView.findViewById(R.id.left_item_icon);
                holder.leftName = (TextView) convertView.findViewById(R.id.left_item_name);
                holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_item_icon);
                holder.rightName = (TextView) convertView.findViewById(R.id.right_item_name);
                holder.rightContainer = (FrameLayout) convertView.findViewById(R.id.right_container);
                holder.leftContainer = (FrameLayout) convertView.findViewById(R.id.left_container);
                holder.leftBadge = (ImageView) convertView.findViewById(R.id.left_install_badge);
                holder.rightBadge = (ImageView) convertView.findViewById(R.id.right_install_badge);
                convertView.setTag(holder);
            } else {
                holder = (ThemeItemViewHolder) convertView.getTag();
            }

            OnlineTheme leftTheme;
            OnlineTheme rightTheme;

            ThemeRow row = (ThemeRow) fragment.items.get(position);
            leftTheme = row.getLeft();
            rightTheme = row.getRight();
            String leftIconPath = leftTheme.getIcon();
            String leftName = leftTheme.getName();
            String rightIconPath = null;
            String rightName = null;

            if (rightTheme == null) {
                // INVISIBLE keeps the right cell's space in the layout, unlike GONE.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            } else {
                holder.rightContainer.setVisibility(View.VISIBLE);
                rightIconPath = rightTheme.getIcon();
                rightName = rightTheme.getName();
            }

            // Reset before loading because a recycled row still shows the previous themes' icons.
            holder.leftIcon.setImageResource(R.drawable.image_loading_placeholder);
            holder.rightIcon.setImageResource(R.drawable.image_loading_placeholder);
            holder.leftIcon.setBackgroundColor(Color.parseColor("#00ffffff"));
            holder.rightIcon.setBackgroundColor(Color.parseColor("#00ffffff"));

            fragment.imageLoader.a(leftIconPath, holder.leftIcon, new ThemeImageLoadListener(this));
            // Listeners are rebuilt on every bind so a recycled row opens the theme it now shows;
            // the position is the row's, shared by both cells.
            holder.leftIcon.setOnClickListener(new FirstItemClickListener(this, leftTheme, position));
            holder.leftName.setText(leftName);
            if (rightTheme != null) {
                fragment.imageLoader.a(rightIconPath, holder.rightIcon, new SecondImageLoadListener(this));
                holder.rightIcon.setOnClickListener(new SecondItemClickListener(this, rightTheme, position));
                holder.rightName.setText(rightName);
            }
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // Must match the two values headerViewType and itemViewType take, 0 and 1.
        return 2;
    }
}
