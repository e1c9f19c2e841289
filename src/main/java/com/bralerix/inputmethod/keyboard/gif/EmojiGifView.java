/*
 * Provides the keyboard's GIF panel, which switches between a category pager and a single
 * search-result grid. setup wires the views, loads the saved recent GIFs and calls
 * fetchCategories, which starts a CategoryFetchThread at most once at a time. The isFetching flag
 * and progressHelper are shared with that thread's posted runnables. A search hides the pager,
 * releases the images of both pagers, detaches their adapters and loads results into the grid. The
 * back button and clearAdapter undo this, and refreshAdapter rebuilds the pager adapter when it
 * was removed.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.android.inputmethod.latin.plugin.SearchListener;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.b.a.b.f_2;
import com.bralerix.account.ConnectivityUtils;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiBaseView;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.model.gif.Data;
import com.bralerix.model.gif.GifData;
import com.bralerix.popup.GifPopup;
import com.bralerix.popup.PopupManager;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DrawableUtils;
import com.bralerix.utils.FilePathBuilder;
import com.bralerix.utils.GifLoader;
import com.bralerix.utils.ProgressHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmojiGifView extends EmojiBaseView implements android.view.View.OnClickListener, SearchListener {

    /**
     * Used for a random query both when a search string is empty and when the random button is
     * pressed.
     */
    public static String[] searchWords = {"Hi", "hello", "Yes", "No", "OH", "Happy", "Sad", "LOL", "Thank you", "cheers", "funny", "sorry", "kisses", "hug", "baby"};
    /**
     * Both tables hold one drawable per tab in the same index order.
     */
    static final int[] drawableIdsSelected;
    static final int drawableIdsNormal[];

    static {
        drawableIdsNormal = (new int[]{
                R.drawable.sticker_tab_recent_on, R.drawable.sticker_tab_packs_on, R.drawable.sticker_tab_online_on, R.drawable.sticker_tab_local_on
            });
        drawableIdsSelected = (new int[]{
                R.drawable.sticker_tab_recent_off, R.drawable.sticker_tab_packs_off, R.drawable.sticker_tab_online_off, R.drawable.sticker_tab_local_off
            });
    }
      View toolbarView;
      ViewPager categoryPager;
      FrameLayout categoryContainer;
      GifGridView gridView;
      FrameLayout gifContainer;
      LinearLayout backLayout;
      TextView queryText;
      ProgressHelper progressHelper;
    private TextView titleText;
    public android.view.View.OnClickListener itemClickListener;
    private ImageButton randomButton;
    private ImageButton emojiSearchButton;
    private ImageView searchIcon;
    private ImageView emojiIcon;
    /**
     * Set before a fetch thread starts and cleared by CategoryUpdateRunnable or FailureRunnable on
     * the main handler; while true, fetchCategories does nothing.
     */
    boolean isFetching;
    /**
     * Most recent first; filled from saved GIFs in setup and updated by addRecentGif.
     */
    final ArrayDeque<Data> recentData = new ArrayDeque<Data>();
    final List<Data> dataList = new ArrayList<Data>();
    boolean loading;
    public ArrayList<String> primaryPackages = new ArrayList<String>();
    public ArrayList<String> secondaryPackages = new ArrayList<String>();
    GifLoader gifLoader = GifLoader.getInstance();
    protected android.widget.AbsListView.OnScrollListener scrollListener3 = new GifScrollGcListener(this);
    protected android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new CategoryPageChangeListener(this);
    protected android.support.v4.view.ViewPager.OnPageChangeListener indicatorListener;
    /**
     * Static, so the last query survives across panel instances and is replayed by searchLastQuery
     * and searchLastGifs.
     */
    public static String searchQuery = "";
    public int accentColor;

    public EmojiGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isFetching = false;
        loading = false;
        indicatorListener = new GifPageChangeListener(this);
        accentColor = PluginPanelView.themeColor;
    }


    public EmojiGifView(Context context, AttributeSet attrs,
                        int i) {
        super(context, attrs, i);
        isFetching = false;
        loading = false;
        indicatorListener = new GifPageChangeListener(this);
        accentColor = PluginPanelView.themeColor;
    }

    // Moves the item to the front of the recent list (at most 11 entries) and stores the real ones
    static void addRecentGif(EmojiGifView view, Data data) {
        synchronized (view) {
            // remove only drops the first match, so it is looped until every equal entry is gone.
            while (view.recentData.remove(data)) {
            }
            view.recentData.addFirst(data);
            while (view.recentData.size() > 11) {
                view.recentData.removeLast();
            }
            ArrayList<Data> saved = new ArrayList<Data>();
            for (Data item : view.recentData) {
                int categoryIndex = item.getCategoryIndex();
                // Entries with category index -1 or Integer.MAX_VALUE stay in memory but are not
                // written to preferences.
                if (categoryIndex != -1 && categoryIndex != Integer.MAX_VALUE) {
                    saved.add(item);
                }
            }
            String serialized = JsonUtils.toJson(saved);
            FontSettings.saveRecentGifs(PreferenceManager.getDefaultSharedPreferences(view.context), serialized);
        }
        // The adapter refresh runs outside the lock, and the cast requires the pager to hold a
        // GifPagerAdapter.
        if (view.viewPager != null && view.viewPager.getAdapter() != null) {
            ((GifPagerAdapter) view.viewPager.getAdapter()).refreshRecent();
        }
    }

    /**
     * Shows search results in place of the category pager; useEmoji picks the emoji endpoint over
     * the GIF endpoint. Parameters ask for up to 41 results with the g rating.
     */
    private void searchGifs(String s, boolean useEmoji) {
        String query = s;
        if (TextUtils.isEmpty(s)) {
            Random random = new Random();
            int i = random.nextInt(searchWords.length);
            query = searchWords[i];
        }

        progressHelper.hide();
        categoryContainer.setVisibility(View.GONE);
        backLayout.setVisibility(View.VISIBLE);
        queryText.setText(query);
        gifContainer.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the pager's layout space while results are shown.
        viewPager.setVisibility(View.INVISIBLE);
        // Images of both pagers are released and their adapters detached before the grid is shown,
        // so refreshAdapter must later rebuild the category adapter.
        recycleGridViews();
        recycleCategoryViews();

        gridView.setVisibility(View.VISIBLE);


        GifAdapter gifAdapter = (GifAdapter)gridView.getAdapter();
        // The grid's GifAdapter is created once and reused for later searches, using the
        // itemClickListener made in setup.
        if (gifAdapter == null) {
            gifAdapter = new GifAdapter(context, itemClickListener);
            gridView.setAdapter(gifAdapter);
        }
        HashMap<String, String> userParams = new HashMap<String, String>();
        userParams.put("api_key", FilePathBuilder.getMetaData(context, "GIPHY_API_KEY"));
        userParams.put("q", query);
        userParams.put("limit", "41");
        userParams.put("rating", "g");
        String url;
        if (useEmoji) {
            url = "https://search.anim-service.example/emojisearch/emoji";
        } else {
            url = "https://search.anim-service.example/gifsearch/gifs";
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        gifLoader.load(new Handler(), context, gridView, GifData.class, url, query, userParams);
    }

    /**
     * Every child of viewPager is cast to GifGridView, so the pager's pages must be grids
     * themselves; the adapter is then set to null.
     */
    final void recycleCategoryViews() {
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            GifGridView gridView = (GifGridView)viewPager.getChildAt(i);
            if (gridView != null) {
                gridView.releaseImages();
            }
        }
        viewPager.setAdapter(null);
    }

    /**
     * Unlike recycleCategoryViews, each categoryPager page is searched for the gif_grid view
     * inside it, and pages without one are skipped.
     */
    private void recycleGridViews() {
        int childCount = categoryPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            GifGridView gridView = (GifGridView)categoryPager.getChildAt(i).findViewById(R.id.gif_grid);
            if (gridView != null) {
                gridView.releaseImages();
            }
        }
        categoryPager.setAdapter(null);
    }

    @Override
    protected final void setup() {
        GifPagerAdapter gifpageradapter = new GifPagerAdapter(this);
        viewPager.setAdapter(gifpageradapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(indicatorListener);
        // Page 1 is the default page; refreshAdapter and the back button return to it.
        viewPager.setCurrentItem(1);
        int transparent = Color.parseColor("#00000000");
        // A transparent fill with a 2-pixel accent stroke and 4-pixel corners draws the search
        // box's outline.
        GradientDrawable gradientdrawable = new GradientDrawable();
        gradientdrawable.setColor(transparent);
        gradientdrawable.setStroke(2, accentColor);
        gradientdrawable.setCornerRadius(4F);

        LinearLayout emojiSearchLayout = (LinearLayout)findViewById(R.id.emoji_search_layout);
        emojiSearchLayout.setBackgroundDrawable(gradientdrawable);
        emojiSearchLayout.setOnClickListener(this);
        randomButton = (ImageButton)findViewById(R.id.random_button);
        Resources resources = getResources();
        Bitmap bitmap = BitmapLoader.load(resources, R.drawable.random, accentColor);
        randomButton.setImageBitmap(bitmap);
        emojiSearchButton = (ImageButton)findViewById(R.id.emoji_search_button);
        randomButton.setOnClickListener(this);
        emojiSearchButton.setOnClickListener(this);

        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        queryText = (TextView)findViewById(R.id.query_text);
        queryText.setTextColor(accentColor);
        categoryContainer = (FrameLayout)findViewById(R.id.category_container);
        categoryPager = (ViewPager)findViewById(R.id.category_pager);
        categoryPager.setOnPageChangeListener(pageChangeListener);
        gifContainer = (FrameLayout)findViewById(R.id.gif_container);
        gridView = (GifGridView)findViewById(R.id.gif_grid);
        searchIcon = (ImageView)findViewById(R.id.search_icon);
        Bitmap b2 = BitmapLoader.load(getResources(), R.drawable.ic_search, accentColor);
        searchIcon.setImageBitmap(b2);
        emojiIcon = (ImageView)findViewById(R.id.emoji_icon);
        Bitmap b3 = BitmapLoader.load(getResources(), R.drawable.face, accentColor);
        emojiIcon.setImageBitmap(b3);
        ((TextView)findViewById(R.id.emoji_title)).setTextColor(accentColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            randomButton.setBackground(DrawableUtils.createRippleDrawable(0, getResources().getColor(R.color.ripple_material_light) ));
            emojiSearchButton.setBackground(DrawableUtils.createRippleDrawable(0, getResources().getColor(R.color.ripple_material_light) ));
        }

        // Saved GIFs are appended in stored order, so the first saved one stays most recent.
        for (Data data : GifFileUtils.getSavedGifs(context)) {
            recentData.addLast(data);
        }

        itemClickListener = new GifItemClickListener(this);

        // Two public package lists filled on each setup call.
        primaryPackages.add("com.google.android.apps.messaging");
        primaryPackages.add("com.facebook.orca");
        primaryPackages.add("com.google.android.apps.plus");
        primaryPackages.add("com.twitter.android");
        primaryPackages.add("com.google.android.talk");
        primaryPackages.add("com.tencent.mobileqq");
        secondaryPackages.add("com.whatsapp");
        secondaryPackages.add("com.skype.raider");
        secondaryPackages.add("com.facebook.katana");
        secondaryPackages.add("com.tencent.mms");
        secondaryPackages.add("com.tencent.mm");

        toolbarView = findViewById(R.id.gif_toolbar);
        progressHelper = new ProgressHelper(toolbarView, viewPager);
        titleText = progressHelper.titleView;
        gridView.setCallback(new GifGridStateListener(this));
        fetchCategories();
    }

    @Override
    public final void onSearchQuery(String query) {
        searchGifs(query, false);
        AnalyticsLogger.logEvent(getContext(), "keyboard_toolbar_gif_search", "search", "item", "n", query);
    }

    @Override
    public final void refreshAdapter() {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setVisibility(View.VISIBLE);
            } else {
                progressHelper.hide();
            }
            if (viewPager.getAdapter() == null) {
                GifPagerAdapter adapter = new GifPagerAdapter(this);
                viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
                tabIndicator.setCurrentItem(1);
            }
        }
    }

    @Override
    public final void clearAdapter() {
        f_2.a().g();
        recycleCategoryViews();
        gifContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        categoryContainer.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        gridView.releaseImages();
        recycleGridViews();
    }

    /**
     * Fetches only when not already fetching and the catalog is stale: saveTime in the future, or
     * at least 24 hours old. saveTime 25 hours ago fetches; 3 hours ago logs and skips.
     */
    public final void fetchCategories() {
        if (!isFetching) {
            EmojiCatalog emojiCatalog = EmojiCatalog.loadCatalog();
            long t = System.currentTimeMillis();
            if (emojiCatalog.saveTime >= t || (t - emojiCatalog.saveTime) >= 86400000L) {
                IMEApplication imeApplication = IMEApplication.getInstance();
                // Without a network nothing starts and isFetching stays false, so the next call
                // tries again.
                if (ConnectivityUtils.isNetworkAvailable(imeApplication)) {
                    progressHelper.show();
                    isFetching = true;
                    (new CategoryFetchThread(this, emojiCatalog)).start();
                }
            } else {
                DebugLog.info("no need to get data");
            }
        }
    }

    /**
     * Repeats the static searchQuery against the GIF endpoint; an empty query becomes a random
     * word.
     */
    public final void searchLastQuery() {
        searchGifs(searchQuery, false);
    }

    /**
     * Repeats the static searchQuery against the emoji endpoint.
     */
    public final void searchLastGifs() {
        searchGifs(searchQuery, true);
    }

    @Override
    public void onClick(View view) {
        // Each control is dispatched by view id; clicks on any other view are ignored.
        switch (view.getId()) {
            default:
                break;
            case R.id.emoji_search_layout:
                // Registers this view as the search listener; onSearchQuery is this class's
                // implementation of that listener.
                KeyboardThemes.getInstance().setSearchListener(this);
                AnalyticsLogger.logItemEvent(LatinIME.instance, "keyboard_emoji_gif", "search", "item");
                break;

            case R.id.random_button:
                // A 200 ms full turn about the button's centre; clearing the old animation first
                // lets repeated taps restart the spin.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(200);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setFillAfter(true);
                rotateAnimation.cancel();
                randomButton.clearAnimation();
                randomButton.startAnimation(rotateAnimation);

                Random rand = new Random();
                int i = rand.nextInt(searchWords.length);
                searchGifs(searchWords[i], false);
                AnalyticsLogger.logItemEvent(LatinIME.instance, "keyboard_emoji_gif", "random", "item");
                break;

            // Undoes searchGifs: refreshAdapter rebuilds the pager adapter that the search removed
            // before the grid is emptied.
            case R.id.back_layout:
                progressHelper.hide();
                gifContainer.setVisibility(View.VISIBLE);
                refreshAdapter();
                viewPager.invalidate();
                viewPager.setVisibility(View.VISIBLE);
                categoryContainer.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                gridView.releaseImages();
                recycleGridViews();
                AnalyticsLogger.logItemEvent(LatinIME.instance, "keyboard_emoji_gif_preview", "back", "item");
                break;

            case R.id.emoji_search_button:
                GifPopup gifPopup = GifPopup.getInstance();
                // The popup gets a CategoryChangeCallback bound to this view before it is shown.
                gifPopup.setGifSelectedListener(new CategoryChangeCallback(this));
                PopupManager.getInstance().show(view, gifPopup);
                AnalyticsLogger.logItemEvent(LatinIME.instance, "keyboard_emoji_gif", "emoji_search", "item");
            break;

        }
    }
}
