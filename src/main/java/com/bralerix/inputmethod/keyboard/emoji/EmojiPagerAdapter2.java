/*
 * Pager adapter that builds the emoji keyboard pages and gives the category indicator its icons
 * and colors. The page count is one more than the number of the owner's emoji categories. A page's
 * kind follows from its position measured against the length of selectedIcons: the last is a rows
 * page filled by loadPuzzleRows, the third from last is a separate view class, and every other
 * position is a list page of that category's emojis.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.customview.plalistview.MultiColumnListView;
import com.bralerix.viewpagerindicator.CategoryIconProvider;
import com.ixlefen.ikeyboard.R;

import java.util.List;

final class EmojiPagerAdapter2 extends PagerAdapter implements
        CategoryIconProvider {
    EmojiPagerAdapter2(EmojiArtView view) {
        this.owner = view;
    }

    final EmojiArtView owner;

    @Override
    public final int getIcon(int index) {
        return EmojiArtView.unselectedIcons[index];
    }

    @Override
    public final int getSelectedIcon(int index) {
        return EmojiArtView.selectedIcons[index];
    }

    /**
     * The page now current in the pager gets the active color: style 1 uses tablabel_active and
     * tablabel_inactive, while style 0 and any other style share white and
     * tablabel_inactive_light.
     */
    @Override
    public final int getIconColor(int i) {
        int indicatorColor = 0;
        switch (this.owner.categoryIconStyle) {
            case 0:
                if (i == this.owner.viewPager.getCurrentItem()) {
                    indicatorColor = owner.getResources().getColor(
                            R.color.white);
                } else {
                    indicatorColor = (owner.getResources().getColor(
                            R.color.tablabel_inactive_light));
                }
                break;
            case 1:
                if (i == this.owner.viewPager.getCurrentItem()) {
                    indicatorColor = owner.getResources().getColor(
                            R.color.tablabel_active);
                } else {
                    indicatorColor = owner.getResources().getColor(
                            R.color.tablabel_inactive);
                }
                break;
            default:
                if (i == this.owner.viewPager.getCurrentItem()) {
                    indicatorColor = owner.getResources().getColor(
                            R.color.white);
                } else {
                    indicatorColor = owner.getResources().getColor(
                            R.color.tablabel_inactive_light);
                }
                break;
        }
        return indicatorColor;
    }

    /**
     * Removes the page from the container, and for the special page type also calls release when
     * the pager drops it.
     */
    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        if (obj instanceof View) {
            viewgroup.removeView((View) obj);
        }
        if (obj instanceof EmojiArtFaceBookAD) {
            EmojiArtFaceBookAD ad = (EmojiArtFaceBookAD) obj;
            ad.release();
        }
    }

    @Override
    public final int getCount() {
        int count = this.owner.categoryEmojis.size() + 1;
        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        LayoutInflater layoutinflater = LayoutInflater
                .from(this.owner.context);
        View view = null;
        // Example: with 8 selected icons, position 7 becomes the rows page, position 5 the special
        // view, and positions 0 to 4 and 6 list pages.
        if (i == EmojiArtView.selectedIcons.length - 1) {
            view = layoutinflater.inflate(R.layout.fragment_keyboard_basic,
                    viewgroup, false);
            EmojiArtView.loadPuzzleRows(this.owner, view);

        } else if (i == EmojiArtView.selectedIcons.length - 3) {
            view = new EmojiArtFaceBookAD(this.owner.context);
        } else {
            view = layoutinflater.inflate(R.layout.fragment_emoji_list,
                    viewgroup, false);
            MultiColumnListView multicolumnlistview = (MultiColumnListView) view
                    .findViewById(R.id.emoji_listview);
            // The key is the localized string of the resource id at this position, so
            // categoryEmojis must be keyed by those same strings; a missing key gives a null list,
            // which the list adapter reports as zero items.
            String s = this.owner.context.getResources().getString(
                    this.owner.categoryIcons[i]);
            List list = this.owner.categoryEmojis.get(s);
            // Replaces the owner's shared listAdapter, so it refers to the most recently created
            // list page, which need not be the visible one.
            this.owner.listAdapter = new EmojiListAdapter(this.owner, list);
            multicolumnlistview.setAdapter(this.owner.listAdapter);
        }
        // A view can have only one parent, so any existing parent is removed first; otherwise
        // addView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        viewgroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }


}
