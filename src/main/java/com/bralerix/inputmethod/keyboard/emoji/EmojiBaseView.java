/*
 * Abstract base for emoji keyboard panels that page through categories with a ViewPager and a tab
 * indicator. The constructor reads style resource ids and theme colors once. onFinishInflate then
 * finds the pager and indicator, applies the tab icon colors and calls setup as its last step, so
 * subclasses build their adapters against views that already exist. Subclasses supply
 * refreshAdapter and clearAdapter, which the container calls when the panel is shown or hidden.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ixlefen.ikeyboard.R;
import com.bralerix.theme2.Theme;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.viewpagerindicator.EmojiTabPageIndicator;

public abstract class EmojiBaseView extends LinearLayout {
    protected int styleResId;
    protected int tabStyleResId;
    public int categoryIconStyle;
    protected ColorStateList tabLabelColors;
    protected int tabIconNormalColor          = 0x55ffffff;
    protected int tabIconPressedColor         = 0x55ff0000;
    protected int tabLabelDefaultColor        = Color.WHITE;
    protected final int functionalTextColor;

    public ViewPager viewPager;
    protected EmojiTabPageIndicator tabIndicator;
    protected PagerAdapter adapter;
    public Context context;
    protected int tabIndex = 0;

    public EmojiBaseView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.emojiPalettesViewStyle);
    }

    public EmojiBaseView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        final TypedArray emojiKeyboardViewAttr = context.obtainStyledAttributes(
                attrs, R.styleable.EmojiKeyboardView, defStyle, R.style.EmojiKeyboardView);
        // Index 0 gives the panel style and index 2 the tab style; a missing tab style reads as 0
        // and falls back to the panel style.
        styleResId = emojiKeyboardViewAttr.getResourceId(0, 0);
        tabStyleResId = emojiKeyboardViewAttr.getResourceId(2, 0);
        if (tabStyleResId == 0) {
            tabStyleResId = styleResId;
        }
        emojiKeyboardViewAttr.recycle();

        final TypedArray emojiPaletteAttr = context.obtainStyledAttributes(
                attrs, R.styleable.EmojiPalettesView, defStyle, R.style.EmojiPalettesView);


        // Colors come from the current theme, looked up by name and by attribute index into
        // EmojiPalettesView; they replace the field defaults declared above.
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        categoryIconStyle = theme.getColorAttribute(emojiPaletteAttr, "emojiCategoryIconStyle", 2, 0);
        tabIconNormalColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_tab_icon_normal_color", 7, 0);
        tabIconPressedColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_tab_icon_pressed_color", 8, 0);
        tabLabelColors = theme.getColorStateList(emojiPaletteAttr, "emoji_tab_label_color", 0);
        tabLabelDefaultColor = tabLabelColors.getDefaultColor();
        functionalTextColor = theme.getColorAttribute(emojiPaletteAttr, "key_text_color_functional", 1, Color.WHITE);

        emojiPaletteAttr.recycle();
    }

    protected void setup() {

    }

    public abstract void refreshAdapter();

    public abstract void clearAdapter();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.emoji_pager);
        // ViewPager treats a limit below one as one, so pages adjacent to the current one are
        // kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPersistentDrawingCache(0);
        tabIndicator = (EmojiTabPageIndicator) findViewById(R.id.emoji_tab_indicator);
        tabIndicator.setHorizontalScrollBarEnabled(false);
        tabIndicator.setIconNormalColor(tabIconNormalColor);
        tabIndicator.setIconPressedColor(tabIconPressedColor);
        // Called last so that overrides find viewPager, tabIndicator and the icon colors already
        // set.
        setup();
    }

    protected AbsListView.OnScrollListener scrollListener = new EmojiBaseScrollListener(this);
}
