/*
 * Backs the sticker panel's ViewPager, building one page view per position and giving the tab
 * indicator its icons and colors. Page 0 shows recent stickers wired to a CategoryClickListener
 * and is stored on the panel as recentView, while pages 1 to 3 get the EmojiStickerView itself as
 * their listener. Each page loads its data when created and is added straight to the container,
 * and the page view is itself the key object that isViewFromObject compares. Icon lookups index
 * the panel's static arrays by position, so those arrays need at least getCount() entries.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.inputmethod.keyboard.gif.GifFileUtils;
import com.bralerix.viewpagerindicator.CategoryIconProvider;

import java.util.List;

/**
 * Pager for the sticker panel with four fixed pages: recent, Fenravio, online and local. Tab icons
 * and colors are looked up per page position.
 */
final class EmojiStickerPagerAdapter extends PagerAdapter implements CategoryIconProvider {

    /**
     * Owning panel; this adapter reads its context, resources, viewPager and icon style, and
     * writes its allStickers and recentView.
     */
    final EmojiStickerView stickerView;

    EmojiStickerPagerAdapter(EmojiStickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

    @Override
    public final int getIcon(int position) {
        return EmojiStickerView.tabIconsInactive[position];
    }

    @Override
    public final int getSelectedIcon(int position) {
        return EmojiStickerView.tabIconsActive[position];
    }

    @Override
    public final int getIconColor(int position) {
        int color;
        // Style 1 uses the dark palette; 0 and any other value use the light one. In each palette
        // the page equal to the pager's current item gets the selected color and every other page
        // the normal color.
        switch(this.stickerView.categoryIconStyle) {
            case 0:
                color = position == this.stickerView.viewPager.getCurrentItem()
                        ? this.stickerView.getResources().getColor(R.color.tab_page_indicator_light_selected)
                        : this.stickerView.getResources().getColor(R.color.tab_page_indicator_light_normal);
                break;
            case 1:
                color = position == this.stickerView.viewPager.getCurrentItem()
                        ? this.stickerView.getResources().getColor(R.color.tab_page_indicator_dark_selected)
                        : this.stickerView.getResources().getColor(R.color.tab_page_indicator_dark_normal);
                break;
            default:
                color = position == this.stickerView.viewPager.getCurrentItem()
                        ? this.stickerView.getResources().getColor(R.color.tab_page_indicator_light_selected)
                        : this.stickerView.getResources().getColor(R.color.tab_page_indicator_light_normal);
                break;
        }

        return color;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, so the object here is that view and can be
        // removed directly.
        if(object instanceof View) {
            View itemView = (View)object;
            container.removeView(itemView);
        }

    }

    @Override
    public final int getCount() {
        // Must match the length of the tab icon arrays and the cases handled in instantiateItem.
        return 4;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        StickerView page = null;
        switch(position) {
            case 0:
                RecentStickerView recentView = new RecentStickerView(this.stickerView.context);
                // Saved stickers replace the in-memory recent list only when there are some; with
                // none saved, whatever allStickers already holds is kept and shown.
                List<BaseStickerDate> savedStickers = GifFileUtils.getSavedStickers(this.stickerView.context);
                if(savedStickers != null && !savedStickers.isEmpty()) {
                    this.stickerView.allStickers.clear();
                    this.stickerView.allStickers.addAll(savedStickers);
                }

                recentView.setStickers(this.stickerView.allStickers);
                recentView.setItemListener(new CategoryClickListener(this.stickerView, "recent"));
                // Kept on the panel so the panel can reach the recent page after it is created.
                this.stickerView.recentView = recentView;
                page = recentView;
                break;
            case 1:
                FenravioStickerView fenravioView = new FenravioStickerView(this.stickerView.context);
                fenravioView.setListener(this.stickerView);
                page = fenravioView;
                break;
            case 2:
                OnlineStickerView onlineView = new OnlineStickerView(this.stickerView.context);
                onlineView.setListener(this.stickerView);
                page = onlineView;
                break;
            case 3:
                LocalStickerView localView = new LocalStickerView(this.stickerView.context);
                localView.setListener(this.stickerView);
                page = localView;
                break;
            default:
                break;
        }

        // A page that already has a parent is detached first, since adding a view that still has a
        // parent to another container throws.
        if(page != null && page.getParent() != null) {
            ((ViewGroup)page.getParent()).removeView(page);
        }

        // Data is loaded before the page is attached to the container.
        page.loadData();
        container.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean same;
        // Identity comparison, because the key object is the page view itself.
        if(view == object) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }
}
