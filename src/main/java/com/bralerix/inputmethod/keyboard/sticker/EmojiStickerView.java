/*
 * Sticker panel of the emoji keyboard: a ViewPager of sticker pages with a tab indicator, plus a
 * detail view that replaces the pager when a category or pack is opened. Page callbacks arrive as
 * onStickerPicked or onStickersLoaded; each hands the category to a new click listener, forwards
 * the data to DetialStickerView and shows the detail layout. The back button and refreshAdapter
 * return to the pager. clearStickerViews releases the attached pages and drops the adapter, and
 * showCategories rebuilds it when it is missing. Recent stickers live in a deque that
 * addRecentSticker keeps ordered and saves as JSON.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.b.a.b.f_2;
import com.fenravio.library.api.model.Sticker;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.inputmethod.keyboard.gif.GifFileUtils;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class EmojiStickerView extends EmojiBaseView implements View.OnClickListener, StickerCallback {
    /**
     * Four drawables each, in the same order as tabIconsInactive.
     */
    static final int[] tabIconsActive = {R.drawable.sticker_tab_recent_on, R.drawable.sticker_tab_packs_on, R.drawable.sticker_tab_online_on, R.drawable.sticker_tab_local_on};

    static final int[] tabIconsInactive = {R.drawable.sticker_tab_recent_off, R.drawable.sticker_tab_packs_off, R.drawable.sticker_tab_online_off, R.drawable.sticker_tab_local_off};

    private LinearLayout backButton;
    private FrameLayout categoryLayout;
    private DetialStickerView detailView;
    final List<BaseStickerDate> allStickers = new ArrayList<BaseStickerDate>();
    /**
     * The front holds the most recent sticker; addRecentSticker changes it under a lock on the
     * owning view.
     */
    final ArrayDeque<BaseStickerDate> recentStickers = new ArrayDeque<BaseStickerDate>();
    RecentStickerView recentView;
    /**
     * Read once when the view is created, from the static plugin panel color.
     */
    public int textColor = PluginPanelView.themeColor;
    private TextView titleView;

    protected ViewPager.OnPageChangeListener pageChangeListener;

    public EmojiStickerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.pageChangeListener = new StickerPageListener(this);
    }

    public EmojiStickerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.pageChangeListener = new StickerPageListener(this);
    }

    // Moves the sticker to the front of the recent list, keeps at most 11 entries and saves them.
    static void addRecentSticker(EmojiStickerView view, BaseStickerDate date) {
        if (date != null) {
            synchronized (view) {
                // remove matches by equals, so every copy of the sticker is taken out first: with
                // [A, B, C], adding B again gives [B, A, C], and a new twelfth entry drops the
                // last one.
                while (view.recentStickers.remove(date)) {
                }
                view.recentStickers.addFirst(date);
                while (view.recentStickers.size() > 11) {
                    view.recentStickers.removeLast();
                }
                // The deque is copied into a list for JsonUtils and stored through FontSettings in
                // the default preferences; the recent page is redrawn if it exists.
                ArrayList<BaseStickerDate> list = new ArrayList<>();
                for (BaseStickerDate recent : view.recentStickers) {
                    list.add(recent);
                }
                String serialized = JsonUtils.toJson(list);
                FontSettings.setRecentStickers(PreferenceManager.getDefaultSharedPreferences(view.context), serialized);
                if (view.recentView != null) {
                    view.recentView.refresh();
                }
            }
        }
    }

    private void showDetailError(String message) {
        // Hides the categories and releases the pager pages, then titles the detail view with the
        // given text, here the category name.
        this.categoryLayout.setVisibility(GONE);
        clearStickerViews();
        this.titleView.setText(message);
        this.backButton.setVisibility(VISIBLE);
        this.detailView.setVisibility(VISIBLE);
    }

    private void showCategories() {
        if (this.viewPager != null) {
            if (this.categoryLayout != null) {
                this.categoryLayout.setVisibility(VISIBLE);
            }
            if (this.backButton != null) {
                this.backButton.setVisibility(GONE);
            }
            // An adapter is built only after clearStickerViews has dropped it, so pages that still
            // exist are kept.
            if ((this.viewPager != null) && (this.viewPager.getAdapter() == null)) {
                this.viewPager.setVisibility(VISIBLE);
                EmojiStickerPagerAdapter pagerAdapter = new EmojiStickerPagerAdapter(this);
                this.viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clearStickerViews() {
        if (this.viewPager != null) {
            this.viewPager.setVisibility(GONE);
            int childCount = this.viewPager.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                // Every pager child must be a StickerView, or this cast throws.
                StickerView page = (StickerView) this.viewPager.getChildAt(i);
                if (page != null) {
                    page.release();
                }
            }
            // With no adapter left, showCategories builds a fresh one the next time the categories
            // are shown.
            this.viewPager.setAdapter(null);
        }
    }

    @Override
    protected final void setup() {
        EmojiStickerPagerAdapter pagerAdapter = new EmojiStickerPagerAdapter(this);
        this.viewPager.setAdapter(pagerAdapter);
        // Page changes reach pageChangeListener through the indicator, which the line above binds
        // to the pager.
        this.tabIndicator.setViewPager(this.viewPager);
        this.tabIndicator.setOnPageChangeListener(this.pageChangeListener);
        this.backButton = ((LinearLayout) findViewById(R.id.sticker_back));
        this.backButton.setOnClickListener(this);
        this.titleView = ((TextView) findViewById(R.id.sticker_detail_title));
        this.titleView.setTextColor(this.textColor);
        // Saved stickers come in stored order (newest first), so addRecentSticker keeps the older ones.
        this.recentStickers.addAll(GifFileUtils.getSavedStickers(this.context));
        this.detailView = ((DetialStickerView) findViewById(R.id.sticker_detail_view));
        this.categoryLayout = ((FrameLayout) findViewById(R.id.sticker_category_layout));
        // Pager and indicator are both set to index 1 so they agree on the starting tab;
        // refreshAdapter resets to the same index.
        this.viewPager.setCurrentItem(1);
        this.tabIndicator.setCurrentTab(1);
        ((ImageView) findViewById(R.id.sticker_back_icon)).setImageBitmap(BitmapLoader.getTintedBitmap(getResources(), R.drawable.sticker_back_arrow, this.textColor));
    }

    @Override
    public final void onStickerPicked(String path, String category) {
        // The click listener is set before forwarding because the detail view builds its adapter
        // with whatever listener it holds; showDetailError then titles the view with the category
        // while the scan may still run.
        this.detailView.setClickListener(new CategoryClickListener(this, category));
        this.detailView.onStickerPicked(path, category);
        showDetailError(category);
    }

    @Override
    public final void onStickersLoaded(List<Sticker> stickers, String category) {
        this.detailView.setClickListener(new StickerDetailClickListener(this, category));
        this.detailView.onStickersLoaded(stickers, category);
        showDetailError(category);
    }

    @Override
    public final void refreshAdapter() {
        showCategories();
        this.viewPager.setCurrentItem(1);
        this.tabIndicator.setCurrentTab(1);
    }

    @Override
    public final void clearAdapter() {
        f_2.a().g();
        clearStickerViews();
        this.categoryLayout.setVisibility(VISIBLE);
        this.viewPager.setVisibility(VISIBLE);
        this.backButton.setVisibility(GONE);
        this.detailView.setVisibility(GONE);
        this.detailView.clearStickers();
        // System.gc only asks for a collection after the sticker images were released; the runtime
        // may ignore it.
        System.gc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sticker_back:
                showCategories();
                // After showCategories has rebuilt the adapter if needed, the pager returns to the
                // tab the indicator still marks.
                this.viewPager.setCurrentItem(this.tabIndicator.getCurrentTab());
                this.categoryLayout.setVisibility(VISIBLE);
                this.backButton.setVisibility(GONE);
                this.detailView.setVisibility(GONE);
                // clearStickers also drops the detail view's click listener, which the next
                // onStickerPicked or onStickersLoaded sets again.
                this.detailView.clearStickers();
                AnalyticsLogger.logItemEvent(this.context, "keyboard_emoji_sticker_details_category_details", "back", "item");
                break;
        }
    }

}
