/*
 * Fragment for the online font store: a pull-to-refresh list whose optional first row is an
 * auto-cycling banner slider, whose position-4 row can be a native ad, and whose other rows are
 * downloadable fonts. onResume creates a fresh ad item, attaches the adapter, finds the font
 * settings fragment and calls loadFonts. FontListCallback then fills bannerFonts, normalFonts and
 * headerCount, which FontAdapter reads to lay out rows. startDownload records one callback per
 * font in downloadCallbacks, so rows bound later can join a running download. onPause and
 * onDestroy release the ad.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.settings.FontSettingsFragment;
import com.b.a.b.f_2;
import com.daimajia.slider.library.SliderLayout;
import com.bralerix.account.ConnectivityUtils;
import com.bralerix.ad.AdItem;
import com.bralerix.ad.AdManager;
import com.bralerix.ad.AdType;
import com.bralerix.application.IMEApplication;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FontOnlineFragment extends Fragment {
    protected LinearLayout loadingLayout;
    protected TextView emptyText;
    protected ImageView emptyImage;
    protected Button retryButton;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected Resources resources;

    protected f_2 imageLoader;

    /**
     * Set from the raw response of the latest non-empty request.
     */
    List<Font> allFonts = new LinkedList<>();
    List<Font> bannerFonts = new LinkedList<>();
    List<Font> normalFonts = new LinkedList<>();

    /**
     * Created on each onResume when the network is up and released on each pause, so the ad row
     * comes and goes with it.
     */
    AdItem nativeAd;
    /**
     * Read by LoadMoreScrollListener in its near-end test.
     */
    boolean hasMore;
    protected List<OnlineFontBanner> banners = new ArrayList<>();
    SliderLayout sliderLayout;
    private View bannerView;

    /**
     * 0 or 1, set by FontListCallback; it is 1 when banner fonts exist, which gives the slider its
     * own first row.
     */
    int headerCount = 0;
    private FontAdapter adapter;

    /**
     * One entry per font whose download was started and has not yet succeeded or failed. As a
     * HashMap key, Font is matched through its equals and hashCode.
     */
    Map<Font, FontDownloadCallBack> downloadCallbacks = new HashMap<>();

    /**
     * 设置Fragment
     */
    FontSettingsFragment settingsFragment;

    /**
     * Rebuilds the slider from bannerFonts: it stops cycling, drops the old slides, adds new ones
     * and restarts cycling with 5000 ms timings. It does nothing while sliderLayout is null.
     */
    void rebuildBanners() {
        if (sliderLayout != null) {
            // Notifying first lets the header row appear or vanish to match the new headerCount.
            adapter.notifyDataSetChanged();
            sliderLayout.removeAllSliders();
            sliderLayout.stopAutoCycle();
            banners.clear();
            buildBanners();
            for (OnlineFontBanner banner : banners) {
                sliderLayout.addSlider(banner);
            }
            sliderLayout.startAutoCycle(5000L, 5000L, true);
        }
    }

    /**
     * Creates one slide per banner font, each showing the font's show image and carrying a click
     * listener with its one-based position. It returns early, leaving banners as they are, when
     * there is no slider or no banner font.
     */
    protected void buildBanners() {
        if (sliderLayout == null || bannerFonts == null || bannerFonts.size() == 0) {
            return;
        }
        banners.clear();
        for (int i = 0; i < bannerFonts.size(); i++) {
            OnlineFontBanner banner = new OnlineFontBanner(getActivity());
            Font font = bannerFonts.get(i);
            banner.setImageUrl(font.getShowImg());
            banner.a(new BannerClickListener(this, font, i + 1));
            banners.add(banner);
        }
    }

    private boolean hasLoaded = false;

    /**
     * Shows the loading panel only on a first load. A refresh with fonts already shown keeps them
     * on screen under the spinner. Each call sends a new request, and FontListCallback handles the
     * answer.
     */
    void loadFonts() {
        if (allFonts == null || allFonts.size() == 0) {
            swipeRefreshLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(R.string.progress_loading_fonts));
            emptyImage.setImageResource(R.drawable.stickercloud_loading);
            retryButton.setVisibility(View.GONE);
        }
        FontCenter.requestFonts(new FontListCallback(this), FontSettings.getFontRequestParam(getActivity()));
    }

    /**
     * Notifies only when allFonts holds fonts and the adapter exists.
     */
    void refreshAdapter() {
        if (allFonts == null || allFonts.size() == 0) {
            return;
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fonts that are not downloadable are ignored and get no callback. A second start for the same
     * font replaces its map entry with the new callback.
     */
    protected void startDownload(Activity activity, Font font, FontViewHolder holder) {
        if (font.isDownloadable()) {
            FontDownloadCallBack callback = new FontDownloadListener(this, holder, font);
            FontCenter.downloadFont(callback, font, activity);
            downloadCallbacks.put(font, callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        resources = getActivity().getResources();
        // The layout is inflated with no parent, and resources are cached for the callbacks that
        // set panel texts.
        View view = inflater.inflate(R.layout.keyboard_store_onlineskin_layout, null);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        emptyText = (TextView) view.findViewById(R.id.emptyText);
        emptyImage = (ImageView) view.findViewById(R.id.emptyImage);
        retryButton = (Button) view.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new RetryClickListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.keyboard_grid_view);
        // A one-column grid, so rows stack like a list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.keyboard_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_progress));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        imageLoader = f_2.a();
        // The banner layout is inflated once here, and FontAdapter reuses its slider as the header
        // row view.
        bannerView = inflater.inflate(R.layout.keyboard_store_banner_layout, recyclerView, false);
        sliderLayout = (SliderLayout) bannerView.findViewById(R.id.slider);
        // The slider's pager keeps the refresh layout from taking its sideways drags.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (f_2.a().b()) {
            f_2.a().c();
        }
        if (null != nativeAd) {
            nativeAd.release();
            nativeAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter drops the list's holders; onResume reattaches the same adapter.
        recyclerView.setAdapter(null);
        settingsFragment = null;
        // The slider is cleared and nulled only when banner fonts exist. After that,
        // rebuildBanners and onResume skip all slider work.
        if (sliderLayout != null && bannerFonts.size() != 0) {
            sliderLayout.removeAllSliders();// 释放网络图
            sliderLayout.stopAutoCycle();// 停止幻灯片播放
            sliderLayout = null;
        }
        banners.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so downloads finishing while paused skip the settings screen; onResume looks it
        // up again.
        settingsFragment = null;
        if (imageLoader != null) {
            imageLoader.c();
        }
        if (null != nativeAd) {
            nativeAd.release();
            nativeAd = null;
        }
        if (bannerFonts.size() != 0 && sliderLayout != null) {
            sliderLayout.stopAutoCycle();// 停止幻灯片播放
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network no ad is created, so nativeAd is null and the list has no ad row.
        if (ConnectivityUtils.isNetworkAvailable(IMEApplication.getAppContext())) {
            if (null != nativeAd) {
                nativeAd.release();
            }
            nativeAd = AdManager.getInstance().createItem(AdType.fb);
            nativeAd.adTag = "ad_theme_font";
        } else {
            nativeAd = null;
        }

        if (adapter == null) {
            adapter = new FontAdapter(this, getActivity());
        }
        // The adapter outlives view recreation and is reattached here because onDestroyView
        // detaches it.
        recyclerView.setAdapter(adapter);
        List<Fragment> fragments = getFragmentManager().getFragments();
        // If several FontSettingsFragment instances are present, the last one found is kept.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FontSettingsFragment) {
                settingsFragment = (FontSettingsFragment) fragment;
            }
        }
        loadFonts();
        // Rebuilds from whatever bannerFonts holds now; FontListCallback rebuilds again when the
        // response arrives.
        if (sliderLayout != null) {
            rebuildBanners();
            sliderLayout.startAutoCycle(5000L, 5000L, true);// 开始幻灯片播放
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void updateFonts(Object objects) {
        // The spinner always stops. The list and slider are refreshed only for a non-empty
        // response, so a null or empty response keeps the previous fonts.
        swipeRefreshLayout.setRefreshing(false);
        List<Font> fonts2 = (List<Font>) objects;
        if (fonts2 != null && fonts2.size() > 0) {
            allFonts = fonts2;
            refreshAdapter();
            rebuildBanners();
        }
    }

    /**
     * 更新字体预览
     */
    protected boolean loadFontPreview(Font targetFont, TextView textView) {
        // Returns true when the thumbnail file exists, even if parsing it fails and the default
        // typeface is used. Returns false when the file is missing; then a load is requested and
        // ThumbnailLoadCallback calls this method again once it is ready.
        boolean result = true;
        if (targetFont.getThumbnailPath() != null && new File(targetFont.getThumbnailPath()).exists()) {
            try {
                textView.setTypeface(Typeface.createFromFile(new File(targetFont.getThumbnailPath())));
                textView.setText(targetFont.getName());
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTypeface(Typeface.DEFAULT);
            }
        } else {
            // The default typeface is set first so a recycled row does not keep another font's
            // typeface while the thumbnail loads.
            textView.setTypeface(Typeface.DEFAULT);
            FontCenter.loadThumbnail(new ThumbnailLoadCallback(this, targetFont, textView), targetFont);
            result = false;
        }
        return result;
    }

}
