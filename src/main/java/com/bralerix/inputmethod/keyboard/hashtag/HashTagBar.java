/*
 * Keyboard toolbar strip for hash tags. It inflates the hashtag_bar layout into itself, tints the
 * search and close icons and the page indicator with the plugin panel's theme color, and takes its
 * background from the current theme. Selecting a page on the indicator, or tapping search, opens
 * the detail page through KeyboardThemes with the current keyword. The close icon hides the bar
 * and slides the panel out. A flag in the default shared preferences lets the guide popup appear
 * only once.
 */
package com.bralerix.inputmethod.keyboard.hashtag;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.BitmapLoader;
import com.zendanex.hashtag.views.SlideAnimator;
import com.zendanex.hashtag.views.HashTagGuidePopup;
import com.zendanex.hashtag.views.HashTagPageIndicator;
import com.zendanex.hashtag.views.OnPageSelectListener;

public class HashTagBar extends LinearLayout implements View.OnClickListener, OnPageSelectListener {
    private ImageView closeButton;
    private HashTagPageIndicator pageIndicator;
    private View panel;
    private ImageView searchButton;
    /**
     * Set from PluginPanelView.themeColor in each init and read by HashTagDetailView, so it holds
     * the color taken by the last bar created; before any bar exists it is the int default 0.
     */
    public static int accentColor;

    public HashTagBar(Context context, AttributeSet attr) {
        super(context, attr);
        // Uses suggestionMenuViewStyle as the default style attribute, which init passes on to
        // obtainStyledAttributes.
        init(context, attr, R.attr.suggestionMenuViewStyle);
    }

    public HashTagBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below resolve within the bar; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.hashtag_bar, this);
        this.panel = findViewById(R.id.hashtag_bar_panel);
        this.closeButton = ((ImageView) findViewById(R.id.hashtag_bar_close));
        this.closeButton.setOnClickListener(this);
        this.pageIndicator = ((HashTagPageIndicator) findViewById(R.id.hashtag_bar_indicator));
        this.pageIndicator.setOnPageSelectListener(this);
        // The color is copied before it is used for the indicator and both icon tints, so all
        // three match the value read at this moment.
        accentColor = PluginPanelView.themeColor;
        this.pageIndicator.setThemeColor(accentColor);
        this.searchButton = ((ImageView) findViewById(R.id.hashtag_bar_search));
        this.searchButton.setOnClickListener(this);
        Resources res = getResources();
        Bitmap black_bitmap = BitmapLoader.getTintedBitmap(res, R.drawable.hashtag_search_icon, accentColor);
        this.searchButton.setImageBitmap(black_bitmap);

        Bitmap close_bitmap = BitmapLoader.getTintedBitmap(res, R.drawable.hashtag_close_icon, accentColor);
        this.closeButton.setImageBitmap(close_bitmap);

        // The theme background is read through the SuggestionMenuView styleable with the
        // HashTagBar style as default; the array is recycled only after the drawable has been
        // taken from it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuggestionMenuView, defStyleAttr, R.style.HashTagBar);
        Drawable background = ThemeManager.getInstance().getCurrentTheme().getDrawableAttribute(a, "keyboard_suggestion_background", 16);
        setBackgroundDrawable(background);
        a.recycle();
    }

    public final void refresh() {
        this.pageIndicator.populateTabs();
    }

    @Override
    public final void onPageSelected(int index) {
        // The keyword is fetched at selection time, so the detail page opens for whatever word
        // KeyboardThemes holds now, at the chosen tab index.
        String word = KeyboardThemes.getInstance().getHashTagKeyword();
        KeyboardThemes.getInstance().showHashTagDetail(index, word);
    }

    /** Slides the bar in; the first time, the category tip shows over the tabs once they are laid out. */
    public final void show() {
        new SlideAnimator().slideInFromRight(this.panel);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A stored 0, or no value at all, means the tip was never shown; the flag is set to 1 with
        // apply, an asynchronous write, before the popup is posted, so a second show() skips it.
        if (prefs.getInt("PREF_SHOW_HASHTAG_CATEGORY", 0) == 0) {
            prefs.edit().putInt("PREF_SHOW_HASHTAG_CATEGORY", 1).apply();
            // Posting runs the popup after work already queued on the UI thread, such as layout,
            // so it anchors to measured tabs.
            this.pageIndicator.post(new Runnable() {
                @Override
                public void run() {
                    HashTagGuidePopup.getInstance().show(pageIndicator, 1);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The keyword is read once for both branches and also goes into the analytics events;
        // clicks on other views do nothing.
        String word = KeyboardThemes.getInstance().getHashTagKeyword();
        switch (v.getId()) {
            case R.id.hashtag_bar_search:
                // Search opens the tab stored in the static HashTagPageIndicator.selectedIndex,
                // which every indicator instance shares.
                KeyboardThemes.getInstance().showHashTagDetail(HashTagPageIndicator.selectedIndex, word);
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_hashtag_details", "toolbar_search", "item", "keyword", word);
                break;
            case R.id.hashtag_bar_close:
                // KeyboardThemes is told to hide the bar at once while the panel slides out;
                // onHashTagBarHidden follows only when the animation ends, through
                // HashTagBarAnimationListener.
                KeyboardThemes.getInstance().hideHashTagBar();
                SlideAnimator animator = new SlideAnimator();
                animator.setHideListener(new HashTagBarAnimationListener(this));
                animator.slideOutToRight(this.panel);
                AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_hashtag_details", "close", "page", "keyword", word);
                break;
        }
    }
}
