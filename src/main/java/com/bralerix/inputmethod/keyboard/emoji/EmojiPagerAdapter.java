/*
 * Builds the emoji ViewPager pages. Each position becomes a GridView whose EmojiGridAdapter shows
 * that position's EmojiPage from the shared EmojiPageManager.keyboardCache. It also supplies the
 * category bar's icons and colors, picking the selected or unselected color by comparing the page
 * with the pager's current item. Building page 1 while the font offer is shown adds a header cell
 * and raises a stored counter that WhatsAppPopupClickListener reports. Grids are tagged "gridview"
 * plus their position, so EmojiView can find them again.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.keyboard.EmojiPage;
import com.bralerix.viewpagerindicator.CategoryIconProvider;

final class EmojiPagerAdapter extends PagerAdapter implements CategoryIconProvider {

    private final EmojiPageManager pageData;
    final EmojiView emojiView;

    public EmojiPagerAdapter(EmojiView emojiView, EmojiPageManager pageData) {
        this.emojiView = emojiView;
        this.pageData = pageData;
    }

    @Override
    public final int getSelectedIcon(int page) {
        return EmojiPageManager.selectedTabIcons[page];
    }

    @Override
    public final int getIcon(int page) {
        return EmojiPageManager.tabIcons[page];
    }

    @Override
    public final int getIconColor(int page) {

        // Every branch of the switch overwrites this value.
        int color = 0x000000;
        // Style 0 uses the day colors, 1 the night colors, and any other value falls back to the
        // day colors.
        switch (emojiView.categoryIconStyle) {
            case 0:
                if (page == emojiView.viewPager.getCurrentItem()) {
                    color = emojiView.getResources().getColor(R.color.category_bar_day_selected);
                } else {
                    color = emojiView.getResources().getColor(R.color.category_bar_day_unselected);
                }
                break;
            case 1:
                if (page == emojiView.viewPager.getCurrentItem()) {
                    color = emojiView.getResources().getColor(R.color.category_bar_night_selected);
                } else {
                    color = emojiView.getResources().getColor(R.color.category_bar_night_unselected);
                }
                break;
            default:
                if (page == emojiView.viewPager.getCurrentItem()) {
                    color = emojiView.getResources().getColor(R.color.category_bar_day_selected);
                } else {
                    color = emojiView.getResources().getColor(R.color.category_bar_day_unselected);
                }
                break;
        }
        return color;

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            // Removes the grid that instantiateItem added. Objects that are not views are ignored.
            container.removeView((View) object);
        }
    }

    @Override
    public final int getCount() {
        // The count follows the shared static cache, which EmojiView.releaseCaches clears.
        return EmojiPageManager.keyboardCache.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        GridView grid_view = new GridView(emojiView.context);
        grid_view.setNumColumns(EmojiView.columnCount);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.FILL_PARENT;
        grid_view.setLayoutParams(params);

        EmojiPage page = (EmojiPage) EmojiPageManager.keyboardCache.get((short) position);
        // Only page 1 gets the download header, and only while the emoji-font offer is shown.
        boolean hasHeader = (position == 1 && FontSettings.isEmojiFontOfferShown());

        if (hasHeader) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(emojiView.getContext());
            if (sp != null) {
                // Counts how often page 1 was built with the header. An unset value reads as 1, so
                // the first build stores 2.
                int pageNumber = sp.getInt("emojione_page", 1);
                sp.edit().putInt("emojione_page", pageNumber + 1).apply();
            }
        }
        grid_view.setAdapter(new EmojiGridAdapter(emojiView, page, hasHeader));
        // This tag lets EmojiView.commitEmojiKey find page 0's grid as "gridview0" and refresh it.
        grid_view.setTag("gridview" + position);
        // All pages share the emoji view's single scroll listener.
        grid_view.setOnScrollListener(emojiView.scrollListener);
        container.addView(grid_view);
        return grid_view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its own GridView, so an identity check is enough.
        return view == object;
    }

}
