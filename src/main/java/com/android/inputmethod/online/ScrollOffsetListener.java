/*
 * Turns the detail screen's scroll offset into a parallax header and a toolbar that grows more
 * opaque as the header scrolls away.
 */
package com.android.inputmethod.online;

import android.widget.RelativeLayout;

import com.bralerix.customview.OnScrollListener;
import com.bralerix.utils.ColorUtils;

final class ScrollOffsetListener
        implements OnScrollListener
{
    final ThemeOnlineDetailActivity activity;
    final int backgroundColor;
    final int titleColor;

    ScrollOffsetListener(ThemeOnlineDetailActivity activity, int backgroundColor, int titleColor) {
        this.activity = activity;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }

    @Override
    public void onScrolled(int scrollY) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.headerView.getLayoutParams();
        // The header moves up at half the scroll speed: scrollY 200 gives a top margin of -100.
        params.topMargin = -scrollY / 2;
        activity.headerView.setLayoutParams(params);
        activity.headerView.post(new Runnable() {
            @Override
            public void run() {
                activity.headerView.requestLayout();
            }
        });
        int baseLine = activity.headerView.getHeight();
        int offset = Math.max(0, baseLine - scrollY);
        // Multiplying by 0.8f first makes this float math. With a 400 px header, scrollY 0 gives
        // alpha 0.2, scrollY 200 gives 0.6, and 400 or more gives 1.
        float alpha = 1f - 0.8f * offset / baseLine;
        activity.toolbar.setBackgroundColor(
                ColorUtils.adjustAlpha(alpha, backgroundColor));
        activity.toolbar.setTitleTextColor(
                ColorUtils.adjustAlpha(alpha, titleColor));
    }
}
