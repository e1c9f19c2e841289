package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.android.inputmethod.latin.plugin.SuggestionMenuView;
import com.ixlefen.ikeyboard.R;

/**
 * The strip above the keyboard: the toolbar pager (PluginPanelView) whose first page is the menu row
 * (SuggestionMenuView).
 */
public final class SuggestionStripView extends FrameLayout {
    /** The default style attribute of the menu row. */
    public static final int MENU_VIEW_STYLE = R.attr.suggestionMenuViewStyle;

    private final SuggestionMenuView menuView;
    private final PluginPanelView panel;

    public SuggestionStripView(Context context) {
        super(context);
        // The menu row is built before the panel because the panel takes it as its first page.
        menuView = new SuggestionMenuView(context, null, MENU_VIEW_STYLE, this);
        panel = new PluginPanelView(context, menuView);
        // Only the panel is a direct child; the menu row is shown through it.
        addView(panel);
    }

    public SuggestionMenuView getMenuView() {
        return menuView;
    }

    public PluginPanelView getPanel() {
        return panel;
    }
}
