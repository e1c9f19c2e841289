/*
 * Adapts the panel's font lists into one scrolling list, system fonts first and downloaded fonts
 * after, marking the theme's current font.
 */
package com.bralerix.theme2;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralerix.font.FontInfo;

final class FontListAdapter extends BaseAdapter {
    final FontStylePanel panel;

    FontListAdapter(FontStylePanel fsp) {
        panel = fsp;
    }

    @Override
    public final int getCount() {
        return panel.systemFonts.size() + panel.downloadedFonts.size();
    }

    @Override
    public final Object getItem(int position) {
        // Positions past the system fonts continue into downloadedFonts; with 3 system fonts,
        // position 4 returns downloadedFonts.get(1).
        final int systemFontCount = panel.systemFonts.size();
        return position < systemFontCount ? panel.systemFonts
                .get(position) : panel.downloadedFonts.get(position - systemFontCount);
    }

    @Override
    public final long getItemId(int position) {
        // All ids are 0, so the list cannot rely on stable ids.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final FontInfo font = (FontInfo) getItem(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_font_list_item, null);
            FontItemHolder fih = new FontItemHolder();
            fih.nameView = (TextView) view.findViewById(R.id.font_name_view);
            fih.selectedMarker = view.findViewById(R.id.hlist_item_selected_marker);
            view.setTag(fih);
            // The holder and click listener are set once per new row; the font is rebound below on
            // every call, so a reused row reports its current font to the panel.
            view.setOnClickListener(panel);
        }

        FontItemHolder fih = (FontItemHolder) view.getTag();
        fih.font = font;
        Typeface tf = font.createTypeface();
        fih.nameView.setTypeface(tf);

        // With no font chosen, row 0, the Default entry, is marked.
        if ((panel.theme.font == null && position == 0) || font.equals(panel.theme.font)) {
            fih.selectedMarker.setBackgroundResource(R.drawable.back_btn_shape_current);
        } else {
            fih.selectedMarker.setBackgroundResource(0);
        }

        return view;
    }
}
