/*
 * Builds one page per emoticon category. Each page is a GridView inflated from
 * emoticon_grid_layout and filled by an EmoticonGridAdapter with that category's strings from
 * EmoticonView.emoticonsByCategory. The page count and tab icons come from EmoticonView's static
 * arrays, so categoryNames, iconResIds and selectedIconResIds are indexed by the same position.
 * Icon colors follow the view's categoryIconStyle and the pager's current item, in the same way as
 * the emoji pager.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixlefen.ikeyboard.R;
import com.bralerix.viewpagerindicator.CategoryIconProvider;

public final class EmoticonPagerAdapter extends PagerAdapter implements CategoryIconProvider {

    final EmoticonView emoticonView;
    /**
     * Passed on to every grid adapter alongside emoticonView. EmoticonView passes itself for both.
     */
    private EmoticonView parentView;

    public EmoticonPagerAdapter(EmoticonView emoticonView, EmoticonView parentView) {
        this.emoticonView = emoticonView;
        this.parentView = parentView;
    }

    @Override
    public final int getSelectedIcon(int position) {
        return EmoticonView.selectedIconResIds[position];
    }

    @Override
    public final int getIcon(int position) {
        return EmoticonView.iconResIds[position];
    }

    @Override
    public final int getIconColor(int page) {
        int color;
        // Style 0 uses the day colors, 1 the night colors, and any other value the day colors.
        switch (emoticonView.categoryIconStyle) {
            case 0:
                if (page == emoticonView.viewPager.getCurrentItem()) {
                    color = emoticonView.getResources().getColor(R.color.category_bar_day_selected);
                } else {
                    color = emoticonView.getResources().getColor(R.color.category_bar_day_unselected);
                }
                break;
            case 1:
                if (page == emoticonView.viewPager.getCurrentItem()) {
                    color = emoticonView.getResources().getColor(R.color.category_bar_night_selected);
                } else {
                    color = emoticonView.getResources().getColor(R.color.category_bar_night_unselected);
                }
                break;
            default:
                if (page == emoticonView.viewPager.getCurrentItem()) {
                    color = emoticonView.getResources().getColor(R.color.category_bar_day_selected);
                } else {
                    color = emoticonView.getResources().getColor(R.color.category_bar_day_unselected);
                }
                break;
        }
        return color;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public final int getCount() {
        // The count comes from the selected-icon array: seven entries, matching the seven category
        // names.
        return EmoticonView.selectedIconResIds.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(emoticonView.context);
        // Inflated without attaching, so the root itself never enters the container; only its grid
        // does.
        View rootView = inflater.inflate(R.layout.emoticon_grid_layout,
                container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(new EmoticonGridAdapter(emoticonView,
                parentView,
                emoticonView.emoticonsByCategory.get(EmoticonView.categoryNames[position])));
        // The grid is moved out of its inflated root into the container and is the page object.
        try {
            // A view that still has a parent cannot be added to another parent, so the grid is
            // detached from its inflated root first.
            if (gridView.getParent() == null) {
                container.addView(gridView);
            } else {
                ((ViewGroup) gridView.getParent()).removeView(gridView);
                container.addView(gridView);
            }
        } catch (Exception e) {
            // A failed add is only printed, and the grid is still returned as the page object.
            e.printStackTrace();
        }
        return gridView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
