/*
 * Scroll view that forwards each change of its vertical scroll position to an OnScrollListener.
 */
package com.bralerix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollListenerView extends ScrollView {

    public ScrollListenerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerView(Context context) {
        super(context);
    }

    private OnScrollListener scrollListener;

    public final void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Changes that are only horizontal are not reported. The listener must be set before the
        // first vertical scroll, because it is called without a null check.
        if (t != oldt) {
            scrollListener.onScrolled(t);
        }
    }
}
