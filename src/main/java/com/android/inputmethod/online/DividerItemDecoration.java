/*
 * Draws the theme's list divider as a vertical strip to the right of each child of a RecyclerView,
 * and reserves matching space through item offsets. The drawable comes from the android
 * listDivider attribute of the supplied context's theme.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    final ThemeOnlineDetailActivity activity;

    private final int[] dividerAttrs = {android.R.attr.listDivider};
    private Drawable divider;

    public DividerItemDecoration(ThemeOnlineDetailActivity activity, Context ctx) {
        this.activity = activity;
        divider = ctx.obtainStyledAttributes(dividerAttrs).getDrawable(0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets right-hand space equal to the divider's intrinsic width, so a 2 px
        // divider leaves a 2 px gap after every child.
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts just past the child's right margin and spans the parent's height
            // inside its top and bottom padding.
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
