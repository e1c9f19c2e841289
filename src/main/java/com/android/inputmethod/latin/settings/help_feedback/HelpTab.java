/*
 * Pairs a tab's title and indicator views with a context for color lookups. activate applies the
 * active text color and shows the indicator with the active background. NewsPageChangeListener
 * applies the inactive styling.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;

public final class HelpTab {
    TextView titleView;
    View indicatorView;
    Context context;

    public HelpTab(TextView textView, View view, Context context) {
        this.titleView = textView;
        this.indicatorView = view;
        this.context = context;
    }

    public final void activate() {
        this.titleView.setTextColor(this.context.getResources().getColor(R.color.faq_tab_active_text));
        this.indicatorView.setBackgroundColor(this.context.getResources().getColor(R.color.faq_tab_active_bg));
        this.indicatorView.setVisibility(View.VISIBLE);
    }

}
