/*
 * Supplies category names to the action bar spinner: getView builds the collapsed label from the
 * platform spinner item layout in the action bar text color at size 18, and getDropDownView builds
 * each open-list entry from category_spinner_dropdown_item. Each kind caches its TextView in a
 * SpinnerViewHolder set as the view's tag, and every lookup reads the items array passed to the
 * constructor.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class CategorySpinnerAdapter extends ArrayAdapter {
    final CategoryDetailActivity activity;

    int layoutResId;

    Context context;

    String[] items;

    int textViewId;

    public CategorySpinnerAdapter(CategoryDetailActivity categoryDetailActivity,
                                         Context context, String[] data) {
        super(context, R.layout.category_spinner_dropdown_item, R.id.title, data);
        activity = categoryDetailActivity;
        this.context = context;
        layoutResId = R.layout.category_spinner_dropdown_item;
        textViewId = R.id.title;
        items = data;
    }

    @Override
    public final int getCount() {
        // The count comes from items, the same array given to the superclass.
        return items.length;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View reuseView = convertView;
        SpinnerViewHolder holder;
        // A fresh view gets a holder with only dropDownText set; a recycled one reuses the holder
        // from its tag.
        if (reuseView == null) {
            holder = new SpinnerViewHolder(this, (byte) 0);
            reuseView = LayoutInflater.from(context).inflate(R.layout.category_spinner_dropdown_item, parent, false);
            holder.dropDownText = (TextView) reuseView.findViewById(R.id.title);
            reuseView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) reuseView.getTag();
        }
        holder.dropDownText.setText(items[position]);
        return reuseView;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids follow the array order.
        return position;
    }

    /**
     * Linear search by equals; a name not in the array gives 0, the same answer as the first name.
     */
    @Override
    public final int getPosition(Object data) {
        String target = (String) data;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(target)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        SpinnerViewHolder holder;
        if (itemView == null) {
            holder = new SpinnerViewHolder(this, (byte) 0);
            itemView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            holder.text = (TextView) itemView.findViewById(android.R.id.text1);
            itemView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) itemView.getTag();
        }
        holder.text.setText(items[position]);
        holder.text.setTextColor(context.getResources().getColor(R.color.actionbar_text_color));
        holder.text.setTextSize(18);
        return itemView;
    }
}
