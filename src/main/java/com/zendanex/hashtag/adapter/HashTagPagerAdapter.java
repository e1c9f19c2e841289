/*
 * Supplies the four hashtag result pages to a ViewPager, one per category key 1 to 4, the same
 * codes HashTagManager uses to pick a backend. Pages are created lazily in instantiateItem and
 * cached by position. destroyItem only detaches a page, so it keeps its state when swiped away and
 * back. Keyword changes reach cached pages at once, while the listener and share view are handed
 * to a page only when it is created.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zendanex.hashtag.scroll.ItemSelectListener;
import com.zendanex.hashtag.views.HashTagResultView;
import com.zendanex.hashtag.views.HashTagView;

public final class HashTagPagerAdapter extends PagerAdapter {
    private int[] categoryKeys = new int[]{
            1,
            2,
            3,
            4
    };
    /**
     * Keyed by pager position; entries are never removed.
     */
    private final SparseArray<HashTagResultView> pages = new SparseArray<>();
    private Context context;
    protected ItemSelectListener listener;
    private String keyword;
    private View shareView;
    
    public HashTagPagerAdapter(Context context) {
        this.context = context;
    }
    
    public final void resetPage(int currentItem) {
        // Positions outside 0 to pages.size()-1 are ignored, for example before any page has been
        // created.
        if (currentItem >= 0 && currentItem < pages.size()) {
            pages.get(currentItem).resetPaging();
        }
    }

    /**
     * The page guide points at the host's tab strip.
     */
    public final void setHostView(HashTagView hostView) {
        setShareView(hostView.pageIndicator);
    }

    /**
     * A page came into view: its paging starts afresh.
     */
    public final void onPageSelected(int position) {
        resetPage(position);
    }

    /**
     * The tab of the page in view was tapped again: the page goes back to its top.
     */
    public final void onTabSelected(int position) {
        scrollPageToTop(position);
    }

    public final void setShareView(View shareView) {
        this.shareView = shareView;
    }

    /**
     * Only pages instantiated after this call receive the listener, so set it before the pager
     * first asks for pages.
     */
    public final void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setKeyword(keyword);
        }
    }

    public final void scrollPageToTop(int currentItem) {
        if (currentItem >= 0 && currentItem < pages.size()) {
            pages.get(currentItem).scrollToTop();
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = pages.get(position);
        if(view != null) {
            container.removeView(view);
        }
    }

    @Override
    public final int getCount() {
        return categoryKeys.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        HashTagResultView view = pages.get(position);
        if (view == null) {
            view = new HashTagResultView(context, categoryKeys[position], listener);
            view.setKeyword(keyword);
            view.setShareView(shareView);
            pages.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself.
        return view == object;
    }
}
