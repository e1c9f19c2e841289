package com.bralerix.viewpagerindicator;

/**
 * What a pager adapter gives the EmojiTabPageIndicator for each page's tab: its icon, the icon of the selected
 * tab and the colour the icon is drawn in.
 */
public interface CategoryIconProvider {
    int getIcon(int page);

    int getSelectedIcon(int page);

    /**
     * Return 0 to have the indicator use its own normal or pressed colour.
     */
    int getIconColor(int page);
}
