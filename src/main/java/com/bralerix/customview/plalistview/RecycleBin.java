package com.bralerix.customview.plalistview;

import android.view.View;

import java.util.Stack;

/**
 * The RecycleBin facilitates reuse of views across layouts. The RecycleBin has two levels of
 * storage: ActiveViews and ScrapViews. ActiveViews are those views which were onscreen at the
 * start of a layout. By construction, they are displaying current information. At the end of
 * layout, all views in ActiveViews are demoted to ScrapViews. ScrapViews are old views that
 * could potentially be used by the adapter to avoid allocating views unnecessarily.
 */
final class RecycleBin {
    /**
     * Adapter position of activeViews[0]; getActiveView subtracts it from a position to find the
     * array index.
     */
    private int firstPosition;

    /**
     * Views that were on screen at the start of layout. This array is populated at the start of
     * layout, and at the end of layout all view in activeViews are moved to scrapViews.
     * Views in activeViews represent a contiguous range of Views, with position of the first
     * view stored in firstPosition.
     */
    private View[] activeViews;

    /** Unsorted views that can be used by the adapter as a convert view. */
    private Stack<View>[] scrapViewsByType;

    /**
     * Set by setViewTypeCount. When it is 1 only singleTypeViews is used; otherwise the stacks in
     * scrapViewsByType are indexed by view type.
     */
    private int viewTypeCount;

    /**
     * The same stack as scrapViewsByType[0], kept as a shortcut for the single-type case.
     */
    private Stack<View> singleTypeViews;

    final PLA_AbsListView listView;

    /**
     * setViewTypeCount must run before any scrap method, because the scrap stacks are null until
     * then.
     */
    RecycleBin(PLA_AbsListView v) {
        listView = v;
        activeViews = new View[0];
    }

    /**
     * Forces a new layout pass on every scrap view, so a reused view measures again when it is
     * handed out.
     */
    public final void markViewsForLayout() {
        final int typeCount = viewTypeCount;
        if (typeCount == 1) {
            final Stack<View> scrap = singleTypeViews;
            int size = scrap.size();
            for (int i = 0; i < size; i++) {
                scrap.get(i).forceLayout();
            }
        } else {
            for (int i = 0; i < typeCount; i++) {
                final Stack<View> scrap = scrapViewsByType[i];
                int size = scrap.size();
                for (int j = 0; j < size; j++) {
                    scrap.get(j).forceLayout();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // Every stack is replaced, so views already in scrap are dropped from the bin.
        final Stack<View>[] scrapViewsByType = new Stack[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViewsByType[i] = new Stack<View>();
        }

        this.viewTypeCount = viewTypeCount;
        this.singleTypeViews = scrapViewsByType[0];
        this.scrapViewsByType = scrapViewsByType;
    }

    /**
     * The array only grows, so its length can exceed childCount. Slot i holds child i, which is at
     * position firstActivePosition + i.
     */
    final void fillActiveViews(int childCount, int firstActivePosition) {
        if (activeViews.length < childCount) {
            activeViews = new View[childCount];
        }
        this.firstPosition = firstActivePosition;

        final View[] activeViews = this.activeViews;
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);

            PLA_AbsListView.LayoutParams lp = (PLA_AbsListView.LayoutParams) child
                    .getLayoutParams();

            // Views with viewType -2 are never recorded as active, so getActiveView never returns
            // them.
            if (lp != null && lp.viewType != -2) {
                activeViews[i] = child;
            }
        }
    }

    /**
     * @return A view from the ScrapViews collection. These are unordered.
     */
    final View getScrapView(int position) {
        // A position below the list's minimum scrap position gets no scrap view, so the adapter
        // must build a new one.
        if (listView.getMinScrapPosition() > position)
            return null;
        else {
            final Stack<View> scrap;

            if (viewTypeCount == 1) {
                scrap = singleTypeViews;
            } else {
                final int whichScrap = listView.adapter.getItemViewType(position);

                // A type outside the range given to setViewTypeCount yields null instead of an
                // array index exception.
                if (whichScrap < 0 || whichScrap >= scrapViewsByType.length)
                    return null;

                scrap = scrapViewsByType[whichScrap];
            }

            int size = scrap.size();
            // Searches from the top of the stack for a view last bound to this same position
            // before taking any other view.
            for (int i = size - 1; i >= 0; i--) {
                View view = scrap.get(i);

                PLA_AbsListView.LayoutParams lp = (PLA_AbsListView.LayoutParams) view.getLayoutParams();

                if (lp.position == position) {
                    return scrap.remove(i);
                }
            }

            // With no position match, the bottom (oldest) scrap view is returned.
            if (size > 0) {
                return scrap.remove(0);
            } else {
                return null;
            }
        }
    }

    /**
     * Each active view can be taken only once, because its slot is cleared. Example: with
     * firstPosition 10, position 12 reads index 2.
     */
    final View getActiveView(int position) {
        int index = position - firstPosition;
        final View[] activeViews = this.activeViews;
        if (index >= 0 && index < activeViews.length) {
            final View match = activeViews[index];
            activeViews[index] = null;
            return match;
        }
        return null;
    }

    /**
     * Puts a view to the list of scrap views.
     * 
     */
    final void addScrapView(View scrap) {
        // Views without list LayoutParams are ignored and neither scrapped nor dropped.
        PLA_AbsListView.LayoutParams lp = (PLA_AbsListView.LayoutParams) scrap.getLayoutParams();
        if (lp == null) {
            return;
        }
        int viewType = lp.viewType;
        // Non-negative types are recycled. Type -2 is left alone. Any other negative type goes to
        // dropUnrecycledView.
        if (viewType >= 0) {
        	if (viewTypeCount == 1) {
                PLA_AbsListView.prepareScrapView(listView, scrap);
                singleTypeViews.add(scrap);
        	} else {
                PLA_AbsListView.prepareScrapView(listView, scrap);
                // viewType must be below viewTypeCount, otherwise this throws
                // ArrayIndexOutOfBoundsException.
                scrapViewsByType[viewType].push(scrap);
            }
        } else if (viewType != -2) {
            PLA_AbsListView.dropUnrecycledView(listView, scrap);
        }
    }

    /**
     * Move all views remaining in activeViews to scrapViews.
     */
    final void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final boolean multipleScraps = viewTypeCount > 1;

        Stack<View> scrapViews = singleTypeViews;

        // Walks from the last slot to the first and clears each slot, so no view is scrapped
        // twice. With one type, scrapViews stays singleTypeViews.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final PLA_AbsListView.LayoutParams lp = (PLA_AbsListView.LayoutParams) victim.getLayoutParams();
                int whichScrap = lp.viewType;

                activeViews[i] = null;

                if (whichScrap >= 0) {
                    if (multipleScraps) {
                        scrapViews = scrapViewsByType[whichScrap];
                    }

                    PLA_AbsListView.prepareScrapView(listView, victim);
                    scrapViews.add(victim);
                } else if (whichScrap != -2) {
                    PLA_AbsListView.dropUnrecycledActiveView(listView, victim);
                }
            }
        }

        final int activeLength = activeViews.length;
        final int typeCount = viewTypeCount;
        final Stack<View>[] scrapViewsByType = this.scrapViewsByType;

        // Keep at most as many scrap views per type as there are active views
        for (int i = 0; i < typeCount; i++) {
            final Stack<View> scrap = scrapViewsByType[i];

            int scrapCount = scrap.size();
            // Example: with 5 active slots and 8 scrap views of one type, the top 3 are removed.
            // When excess is zero or negative, nothing is removed.
            final int excess = scrapCount - activeLength;
            int index = scrapCount - 1;
            for (int j = 0; j < excess; j++) {
                PLA_AbsListView.removeExcessScrapView(listView,
                        scrap.remove(index--));
            }
        }
    }

    final void clearScrap() {
        final int typeCount = viewTypeCount;
        if (typeCount == 1) {
            final Stack<View> scrap = singleTypeViews;
            int size = scrap.size();
            for (int i = 0; i < size; i++) {
                // Removes from the top down, so every index stays inside the shrinking stack.
                PLA_AbsListView.removeClearedScrapView(listView,
                        scrap.remove(size - 1 - i));
            }
        } else {
            for (int i = 0; i < typeCount; i++) {
                final Stack<View> scrap = scrapViewsByType[i];
                int size = scrap.size();
                for (int j = 0; j < size; j++) {
                    PLA_AbsListView.removeClearedTypedScrapView(listView,
                            scrap.remove(size - 1 - j));
                }
            }
        }
    }

    /**
     * Scrap views and active views both get the color, so a reused view draws with the current
     * hint.
     */
    final void setCacheColorHint(int color) {
        final int typeCount = viewTypeCount;
        if (typeCount == 1) {
            final Stack<View> scrap = singleTypeViews;
            int size = scrap.size();
            for (int i = 0; i < size; i++) {
                scrap.get(i).setDrawingCacheBackgroundColor(color);
            }
        } else {
            for (int i = 0; i < typeCount; i++) {
                final Stack<View> scrap = scrapViewsByType[i];
                int size = scrap.size();
                for (int j = 0; j < size; j++) {
                    scrap.get(j).setDrawingCacheBackgroundColor(color);
                }
            }
        }
        // Update the cache color hint
        final View[] activeViews = this.activeViews;
        final int count = activeViews.length;
        for (int i = 0; i < count; ++i) {
            final View victim = activeViews[i];
            if (victim != null) {
                victim.setDrawingCacheBackgroundColor(color);
            }
        }
    }
}
