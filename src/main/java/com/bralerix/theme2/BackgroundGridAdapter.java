/*
 * Fills the background-picker grid with cells: camera and gallery icons at positions 0 and 1,
 * preset artwork at 7 to 9 that depends on the picker's ready flag, and rounded CustomTheme
 * gradients elsewhere. Each cell stores its position in a SwatchHolder and sends clicks to the
 * owning ThemeBackgroundPicker, which reads that position back and then refreshes this adapter.
 */
package com.bralerix.theme2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class BackgroundGridAdapter extends BaseAdapter {
    final ThemeBackgroundPicker owner;

    BackgroundGridAdapter(ThemeBackgroundPicker picker) {
        super();
        this.owner = picker;
    }

    @Override
    public final int getCount() {
        // The count is two action cells, one cell per gradient, then three preset cells. With five
        // gradients it is 10, so gradients fill positions 2 to 6 and cases 7 to 9 fall on the last
        // three.
        return 1 + 1 + CustomTheme.gradientDrawables.length + 3;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SwatchHolder holder = null;
        if (convertView == null) {
            // A cell is built only when no recycled view is offered, and its holder and click
            // listener stay with the view when it is reused.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.vt_theme_background_swatch, null);
            holder = new SwatchHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.text_view_theme_background_swatch));
            holder.titleView.setText(null);
            holder.itemView = convertView.findViewById(R.id.layout_theme_background_swatch);
            convertView.setOnClickListener(owner);
            convertView.setTag(holder);
        }
        holder = (SwatchHolder) convertView.getTag();
        // The index is reset on every bind because recycled views move between positions, and
        // onClick relies on it.
        holder.index = position;

        switch (position) {
            case 0:
                holder.titleView.setBackgroundResource(R.drawable.icon_camera);
                break;
            case 1:
                holder.titleView.setBackgroundResource(R.drawable.wally_theme);
                break;

            case 7:
                if (owner.ready) {
                    holder.titleView.setBackgroundResource(R.drawable.wall_one_en_local);
                } else {
                    holder.titleView.setBackgroundResource(R.drawable.wall_one_en_local_bg);
                }
                break;
            case 8:
                if (owner.ready) {
                    holder.titleView.setBackgroundResource(R.drawable.wall_two_en_local);
                } else {
                    holder.titleView.setBackgroundResource(R.drawable.wall_two_en_local_bg);
                }
                break;
            case 9:
                if (owner.ready) {
                    holder.titleView.setBackgroundResource(R.drawable.wall_wallpaper_en_local);
                } else {
                    holder.titleView
                            .setBackgroundResource(R.drawable.wall_wallpaper_en_local_bg);
                }
                break;
            default:
                // Gradient cells count from zero in the rounded drawables, so position 2 shows
                // entry 0.
                holder.titleView
                        .setBackgroundDrawable(CustomTheme.roundedGradientDrawables[position - 2]);
                break;
        }

        // A cell is framed as selected only when no photo path is set and its position minus two
        // equals backgroundIndex. Otherwise positions 0 and 1 get a red dot, and the others get
        // resource 0, which clears a frame left over from an earlier bind.
        if (owner.config.backgroundPhotoPath == null
                && (position - 2) == owner.config.backgroundIndex) {
            holder.itemView.setBackgroundResource(R.drawable.theme_preview_selected);
        } else {
            int resID = 0;
            if (position >= 0 && position < 2) {
                resID = R.drawable.red_dot;
            }
            holder.itemView.setBackgroundResource(resID);

        }
        return convertView;
    }
}
