/*
 * Turns the recommendation JSON into a banner and a two-column grid, and manages the native ads
 * shown in that grid. Network results arrive in onDataLoaded and cached ones in
 * onCachedDataLoaded. parseThemes fills allThemes, splitThemes puts type-3 themes in the banner
 * and the rest in normalThemes, and refreshBanner rebuilds the slider. refreshGrid narrows
 * gridThemes to themes ThemeManager does not return and recomputes adPosition. onStart requests
 * the ads and onStop drops them, while the adapter reads gridThemes, facebookAd and inMobiAd
 * directly from this fragment.
 */
package com.android.inputmethod.online;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b.a.b.f_2;
import com.daimajia.slider.library.SliderLayout;
import com.android.inputmethod.online.model.OnlineTheme;
import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.facebook.ads.l;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.bralerix.ad.AdConstants;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.FilePathBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows recommended themes as a rotating banner over a two-column list, with one native ad row in
 * the list. Facebook ad callbacks come in through the single-letter interface methods a, b and f;
 * InMobi ones through NativeAdListener.
 */
public final class ThemeRecommendFragment extends BaseOnlineFragment implements c,
        InMobiNative.NativeAdListener {

    /**
     * Replaced as a whole by parseThemes, and only after every entry has parsed.
     */
    protected List<OnlineTheme> allThemes = new LinkedList<OnlineTheme>();
    protected List<OnlineTheme> bannerThemes = new LinkedList<OnlineTheme>();
    /**
     * The list the adapter renders: splitThemes sets it from normalThemes and refreshGrid narrows
     * it.
     */
    protected List<OnlineTheme> gridThemes = new LinkedList<OnlineTheme>();

    protected List<OnlineFontBanner> bannerSlides = new ArrayList<>();
    protected List<OnlineTheme> normalThemes = new LinkedList<OnlineTheme>();
    private SliderLayout sliderLayout;
    protected ListView listView;
    protected LayoutInflater inflater;
    protected View headerView;
    protected ThemeRecommendAdapter adapter;
    protected SharedPreferences preferences;
    l facebookAd;
    /**
     * False while a Facebook ad request is in flight; onAdLoadSucceeded binds an InMobi ad only
     * when this is true.
     */
    private boolean inMobiReady = false;
    InMobiNative inMobiAd;
    // list row at which the native ad is inserted
    static int adPosition = 2;

    /**
     * Opens the detail page of a theme (a grid cell or a banner).
     */
    static void openThemeDetail(ThemeRecommendFragment fragment, OnlineTheme theme) {
        // All theme fields travel in one Bundle under the "theme_data" extra, with the star rating
        // passed as its string form.
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ThemeOnlineDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("theme_name", theme.getName());
        data.putStringArrayList("theme_pic_id", theme.getPreviewImages());
        data.putString("theme_package_name", theme.getPackageName());
        data.putString("theme_package_desc", theme.getDescription());
        data.putString("author", theme.getAuthor());
        data.putString("theme_size", theme.getSize());
        data.putString("download_count", theme.getDownloadCount());
        data.putString("theme_mark", String.valueOf(theme.getStars()));
        data.putString("cate_id", theme.getCategoryId());
        intent.putExtra("theme_data", data);
        fragment.startActivity(intent);
    }

    @Override
    protected final void onDataLoaded(String result) {
        parseThemes(result);
    }

    @Override
    protected final void onCachedDataLoaded(String str) {
        // When the cached string equals lastHash, the lists already in memory are shown again
        // without parsing; any other cached string is parsed like a network result.
        if (!TextUtils.isEmpty(lastHash) && str.equals(lastHash)) {
            refreshBanner();
            refreshGrid();
        } else {
            parseThemes(str);
        }
    }

    @Override
    protected final void configureRequest() {
        // url and cacheKey are fields that the base class reads when it loads and caches the
        // response.
        url = "http://preapi.themes-service.example/kbrecommend.kb.php";
        cacheKey = "theme_recommend_json";
    }

    @Override
    protected final void initViews() {
        inflater = LayoutInflater.from(getActivity());

        listView = new ListView(getActivity());
        listView.setOnScrollListener(new com.b.a.b.f.c(f_2.a(), this));
        // onDestroyView nulls the adapter, so a recreated view builds a new one, which also reads
        // adPosition again.
        if (adapter == null) {
            adapter = new ThemeRecommendAdapter(this, getActivity());
        }

        headerView = inflater.inflate(R.layout.online_fonts_list_header, null);
        sliderLayout = (SliderLayout) headerView.findViewById(R.id.banner);

        // The header is added before setAdapter, as ListView requires on older Android versions.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        refreshLayout.addView(listView, listParams);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    private void parseThemes(String str) {
        // An empty response changes nothing on screen.
        if (!TextUtils.isEmpty(str)) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Any failure aborts the whole parse, for example a missing "data" or "previewImgs"
            // array or a non-string preview entry. allThemes and the derived lists then keep their
            // previous contents.
            try {
                List<OnlineTheme> tmpList = new LinkedList<OnlineTheme>();
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    OnlineTheme theme = new OnlineTheme();

                    JSONObject dataJSONObject = (JSONObject) jsonArray.get(i);
                    int themeId = dataJSONObject.optInt("themeId", 0);
                    String name = dataJSONObject.optString("themeName", "");
                    String pkgName = dataJSONObject.optString("themePkgName", "");
                    String author = dataJSONObject.optString("themeAuthName", "");
                    String size = dataJSONObject.optString("themeSize", "");
                    String discription = dataJSONObject.optString("themeDesc", "");
                    String icon = dataJSONObject.optString("themeIcon", "");
                    int prority = dataJSONObject.optInt("priority", 0);
                    String type = dataJSONObject.optString("type", "default");

                    // Type strings map to codes: "new" to 1, "hot" to 2, "scroll" to 3, and
                    // anything else to 0. Only code 3 is acted on here, in splitThemes.
                    int typeCode = 0;
                    if ("new".equals(type)) {
                        typeCode = 1;
                    } else if ("hot".equals(type)) {
                        typeCode = 2;
                    } else if ("scroll".equals(type)) {
                        typeCode = 3;
                    }

                    String kbRecommendPicId = dataJSONObject.optString("kbRecommendPic", "");

                    String downNum = dataJSONObject.optString("downNum", "1000+");
                    // optString returns a JSON null as the string "null", which gets the same
                    // "1000+" default as a missing key.
                    if (downNum.equals("null")) {
                        downNum = "1000+";
                    }
                    float star = (float) dataJSONObject.optDouble("star_num", 4.0);
                    String typeName = dataJSONObject.optString("typeName", "All");

                    theme.setId(themeId);
                    theme.setName(name);
                    theme.setPackageName(pkgName);
                    theme.setAuthor(author);
                    theme.setSize(size);
                    theme.setDescription(discription);
                    theme.setIcon(icon);
                    theme.setPriority(prority);
                    theme.setDownloadCount(downNum);
                    theme.setStars(star);
                    theme.setTypeName(typeName);
                    theme.setRecommendPic(kbRecommendPicId);
                    theme.setType(typeCode);

                    // The installed state comes from ThemeManager.hasTheme at parse time.
                    theme.setInstalled(ThemeManager.getInstance().hasTheme(pkgName));

                    JSONArray previewArray = dataJSONObject.getJSONArray("previewImgs");
                    for (int index = 0; index < previewArray.length(); index++) {
                        String picUrl = (String) previewArray.get(index);
                        theme.addPreviewImage(picUrl);
                    }
                    tmpList.add(theme);
                }
                // Assigned only after the loop, so a partial parse never replaces the lists.
                this.allThemes = tmpList;
                splitThemes();
                refreshBanner();
                refreshGrid();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }

    private void splitThemes() {
        // An empty result leaves the banner, grid and normal lists as they were.
        if (allThemes == null || allThemes.size() == 0) {
            return;
        }
        bannerThemes.clear();
        gridThemes.clear();
        normalThemes.clear();
        int size = allThemes.size();
        for (int i = 0; i < size; i++) {
            OnlineTheme theme = allThemes.get(i);
            if (theme.getType() == 3) {
                bannerThemes.add(theme);
            } else {
                normalThemes.add(theme);
            }
        }

        // Until refreshGrid filters it, the grid shows every non-banner theme.
        gridThemes.addAll(normalThemes);

        // With fewer than 3 themes, the ad row follows the last theme row, because (n + 1) / 2
        // equals the row count: 1 or 2 themes give 1, and 0 gives 0. With 3 or more themes, the ad
        // sits after two rows, that is, after four themes. The adapter copies this value only when
        // it is constructed.
        if (normalThemes.size() < 3) {
            adPosition = (normalThemes.size() + 1) / 2;
        } else {
            adPosition = 2;
        }
    }

    private void refreshBanner() {
        if (sliderLayout != null) {
            // Old slides are removed and cycling is stopped before the slides are rebuilt from
            // bannerThemes.
            sliderLayout.removeAllSliders();
            sliderLayout.stopAutoCycle();
            if (sliderLayout != null) {
                bannerSlides.clear();
                if (bannerThemes != null && bannerThemes.size() != 0) {
                    for (int i = 0; i < bannerThemes.size(); i++) {
                        OnlineTheme theme = bannerThemes.get(i);
                        OnlineFontBanner bannerSlide = new OnlineFontBanner(getActivity());
                        bannerSlide.setImageUrl(theme.getRecommendPic());
                        // Slide positions are reported 1-based.
                        bannerSlide.a(new BannerClickListener2(this, theme, i + 1));
                        bannerSlides.add(bannerSlide);
                    }
                }
                for (OnlineFontBanner slide : bannerSlides) {
                    sliderLayout.addSlider(slide);
                }
                sliderLayout.startAutoCycle(5000, 5000, true);
            }
        }
    }

    private void refreshGrid() {
        // With no normal themes, gridThemes is not rebuilt and the adapter is not notified.
        if (normalThemes == null || normalThemes.size() == 0) {
            return;
        }
        if (adapter != null) {
            gridThemes.clear();
            int size = normalThemes.size();
            for (int i = 0; i < size; i++) {
                String pkg = normalThemes.get(i).getPackageName();
                // Themes that ThemeManager.getThemeByName returns for their package name are left
                // out of the grid.
                if (ThemeManager.getInstance().getThemeByName(pkg) == null) {
                    gridThemes.add(normalThemes.get(i));
                }
            }
            
            // The same ad-position rule as in splitThemes, now applied to the filtered count.
            if (gridThemes.size() < 3) {
                adPosition = (gridThemes.size() + 1) / 2;
            } else {
                adPosition = 2;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached before release so the list stops asking it for rows.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        listView = null;
        headerView = null;
        if (sliderLayout != null) {
            sliderLayout.removeAllSliders();
            sliderLayout.stopAutoCycle();
            sliderLayout = null;
        }
        bannerSlides.clear();
        // a((c) null) replaces the listener that onStart registered with this fragment.
        if (facebookAd != null) {
            facebookAd.n();
            facebookAd.a((c) null);
            facebookAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        super.onPause();
        if (inMobiAd != null) {
            inMobiAd.pause();
        }
    }

    @Override
    public final void onResume() {
        // onStop detaches the adapter, so it is attached again here.
        if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
            listView.setAdapter(adapter);
        }
        super.onResume();
        // When dataShown is set, the banner and grid are rebuilt, so themes that ThemeManager now
        // returns drop out of the grid.
        if (dataShown) {
            if (sliderLayout != null) {
                refreshBanner();
                refreshGrid();
                sliderLayout.startAutoCycle(5000, 5000, true);
            }
        }
        if (inMobiAd != null) {
            inMobiAd.resume();
        }
    }

    @Override
    public final void a(a_2 adObject) {
        // Binds only when the callback's object is the current facebookAd, so a callback for an ad
        // dropped in onStop or onDestroyView does nothing.
        if (facebookAd != null && facebookAd == adObject && adapter != null) {
            adapter.bindAd();
        }
    }

    @Override
    public final void b(a_2 adObject) {
        // Logs an "ad" event with the ad object's string form under "n", then a separate page
        // event.
        AnalyticsLogger.logEventWithValue(getActivity(), "ad", "ad_theme_recommend", "item", "n",
                adObject.toString());
        AnalyticsLogger.logEvent(getActivity(), "app_theme_recommended", "ads", "app_page");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The ad unit ID is read through FilePathBuilder.getValue under the
        // "FaceBook_Theme_Ads_ID" key.
        String adUnitID = FilePathBuilder.getValue(getActivity(), "FaceBook_Theme_Ads_ID");
        facebookAd = new l(getActivity(), adUnitID);
        // A Facebook request starts only when the "com.facebook.katana" package is installed.
        // Otherwise inMobiReady is set at once, so an InMobi ad binds as soon as it loads.
        if(AppInfoUtils.isAppInstalled(getActivity(), "com.facebook.katana")) {
            inMobiReady = false;
            facebookAd.a(this);
            facebookAd.a();
        } else {
            inMobiReady = true;
        }
        if (NavigationActivity.inMobiEnabled) {
            // A load call that does not throw returns early and keeps inMobiAd; when InMobi is
            // disabled or load throws, inMobiAd ends up null.
            inMobiAd = new InMobiNative(AdConstants.timestamp, this);
            try {
                inMobiAd.load();
                return;
            } catch (Exception e) {
            }
        }
        inMobiAd = null;
    }

    @Override
    public final void onStop() {
        // Both ads are dropped and the ad row is cleared; onStart creates new ad requests on the
        // next start.
        if (facebookAd != null) {
            facebookAd.n();
            facebookAd.a((c) null);
            facebookAd = null;
        }
        if (inMobiAd != null) {
            inMobiAd = null;
        }
        if (adapter != null) {
            adapter.clearAd();
        }
        // The list is detached here and attached again in onResume.
        listView.setAdapter(null);
        super.onStop();
    }

    @Override
    public final void onAdDismissed(InMobiNative inMobiNative) {

    }

    @Override
    public final void onAdDisplayed(InMobiNative inMobiNative) {

    }

    /**
     * No action, so a failed InMobi load leaves the grid without an InMobi ad row.
     */
    @Override
    public final void onAdLoadFailed(InMobiNative inMobiNative,
            InMobiAdRequestStatus inMobiAdRequestStatus) {

    }

    @Override
    public final void onAdLoadSucceeded(InMobiNative inMobiNative) {
        // While a Facebook ad is pending, an InMobi result is held back until f sets
        // inMobiReady.
        if (inMobiReady && inMobiNative != null && inMobiAd == inMobiNative && adapter != null) {
            // bindAd still prefers the Facebook ad whenever facebookAd.b() is true.
            adapter.bindAd();
        }
    }

    @Override
    public final void onUserLeftApplication(InMobiNative inMobiNative) {

    }

    // the Facebook ad failed: an already loaded InMobi ad is shown instead
    @Override
    public final void f() {
        inMobiReady = true;
        // If the InMobi ad has no content yet, nothing happens now; inMobiReady is already true,
        // so onAdLoadSucceeded binds the ad when it arrives.
        if (inMobiAd != null && inMobiAd.getAdContent() != null) {
            onAdLoadSucceeded(inMobiAd);
        }
    }
}
