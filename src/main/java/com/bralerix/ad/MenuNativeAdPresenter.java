/*
 * Shows a native ad from the ad SDK in a menu's views. bindViews stores the target views, makes
 * this instance the active presenter, picks a placement id from the host package name and ad tag,
 * and asks the shared static loader for an ad. The loader's listener sends results back through
 * activePresenter. onAdLoaded binds the content through AdManager when the views and an icon URL
 * are present, registers the click view with the loader, then drops its view references.
 * onAdFailed and release clear the views and pass any ad still held to the SDK's static e.a, and
 * releaseAll resets the shared state.
 */
package com.bralerix.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.zendanex.adsdk.nativeads.RequestNativeAdData;

final class MenuNativeAdPresenter extends AdItem implements View.OnClickListener {
    private com.zendanex.adsdk.nativeads.b_2 nativeAd;

    View clickView;
    ImageView iconView;
    TextView titleView;
    TextView descriptionView;

    /**
     * Only one presenter gets SDK callbacks at a time; bindViews sets it, and release clears it
     * even when release runs on an instance that is not the active one.
     */
    static MenuNativeAdPresenter activePresenter;
    /**
     * Shared by all instances; its listener holds the first presenter built, but it dispatches
     * through activePresenter.
     */
    static com.zendanex.adsdk.nativeads.e adLoader;

    MenuNativeAdPresenter() {
        super(AdType.zendanex);

        // Only the first construction after start or after releaseAll builds the loader and calls
        // b() on it; later instances reuse it.
        if (adLoader == null) {
            adLoader = new com.zendanex.adsdk.nativeads.e(IMEApplication.getAppContext(), new MenuAdListener(this));
            adLoader.b();
        }
    }

    public static void releaseAll() {
        if (activePresenter != null) {
            activePresenter.release();
            activePresenter = null;
        }

        if (adLoader != null) {
            adLoader = null;
        }
    }

    public static MenuNativeAdPresenter create() {
        return new MenuNativeAdPresenter();
    }

    public final void onAdLoaded(com.zendanex.adsdk.nativeads.b_2 ad) {
        this.nativeAd = ad;

        // Binding needs the ad, both views and an icon URL; if any is missing, only a log line is
        // written, and the views are still cleared below.
        if (nativeAd == null || clickView == null || iconView == null || getImageUrl() == null) {
            DebugLog.debug("adLoaded pending " + hashCode() + " " + (clickView == null) + " " + (iconView == null) + " " + (nativeAd == null) + " " + (getImageUrl() == null));
        } else {
            AdManager.getInstance().bindAd(clickView, iconView, titleView, descriptionView, this);
            DebugLog.debug("adLoaded ok -> " + hashCode() + " " + getImageUrl());
        }

        // The click view goes to the loader together with the ad; nativeAd is then cleared so a
        // later release does not also pass it to e.a.
        if (clickView != null && nativeAd != null) {
            clickView.setOnClickListener(null);
            adLoader.a(ad, clickView);
            this.nativeAd = null;
        }

        // View references are dropped after every load result, so a later callback cannot bind
        // until bindViews runs again.
        clickView = null;
        iconView = null;
        titleView = null;
        descriptionView = null;
    }

    public final void onAdFailed(String string) {
        DebugLog.error("ZendanexFailed: " + string);
        release();
    }

    @Override
    public final boolean bindViews(View clickView, ImageView iconView, TextView titleView, TextView descriptionView) {
        // Clears any earlier binding on this instance; release also nulls activePresenter, which
        // is set again just below.
        release();

        activePresenter = this;

        this.clickView = clickView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;

        String s = "";
        try {
            s = IMEApplication.getAppContext().getPackageName().toLowerCase();
        } catch (Exception ignored) {}

        // Placement id depends on the host package and the ad slot
        String placeId;
        // For example, package com.ixlefen.ikeyboard with tag ad_theme_font ends at
        // ikeyboard_font_online_ad, while com.ixlefen.coolkeyboard with that tag keeps
        // pro_keyboard_menu_ad.
        if (s.equals("com.ixlefen.coolkeyboard"))
            placeId = "pro_keyboard_menu_ad";
        else if (s.equals("com.ixlefen.ikeyboard"))
            placeId = "ikeyboard_keyboard_menu_ad";
        else
            placeId = "kika_keyboard_menu_ad";

        // Only the "com.ixlefen.ikeyboard" package gets slot-specific placements. Other packages
        // keep the menu placement for every tag.
        if (adTag.equals("ad_theme_keyboard")) {
            if (s.equals("com.ixlefen.ikeyboard"))
                placeId = "ikeyboard_keyboard_theme_ad";
        } else if (adTag.equals("ad_theme_font")) {
            if (s.equals("com.ixlefen.ikeyboard"))
                placeId = "ikeyboard_font_online_ad";
        }

        // The result arrives later through MenuAdListener, on whichever presenter is active at
        // that time.
        adLoader.a(placeId);

        DebugLog.debug("requestAD " + placeId + " " + (this.clickView == null) + " " + (this.iconView == null));

        return true;
    }

    @Override
    public final String getImageUrl() {
        // Null when no ad is held, the ad has no data, or the data has no icon; onAdLoaded treats
        // null as not ready to bind.
        String url = null;
        if (nativeAd != null) {
            RequestNativeAdData data = nativeAd.b();
            if (data == null) {
                DebugLog.error("No ad data");
            } else {
                String iconUrl = data.getIcon();
                if (iconUrl != null) {
                    url = iconUrl;
                }
            }
        }
        return url;
    }

    @Override
    public final String getDescription() {
        String description = null;
        if (nativeAd != null) {
            RequestNativeAdData data = nativeAd.b();
            if (data != null) {
                description = data.getDescription();
            }
        }
        return description;
    }

    @Override
    public final String getTitle() {
        String title = null;
        if (nativeAd != null) {
            RequestNativeAdData data = nativeAd.b();
            if (data != null) {
                title = data.getTitle();
            }
        }
        return title;
    }

    @Override
    public final void release() {
        DebugLog.debug("ad stoped " + hashCode());

        if (clickView != null) {
            clickView.setOnClickListener(null);
        }

        activePresenter = null;
        clickView = null;
        iconView = null;
        titleView = null;
        descriptionView = null;

        // An ad still held here was not registered by onAdLoaded, so it goes to the static e.a
        // before being forgotten.
        if (nativeAd != null) {
            com.zendanex.adsdk.nativeads.e.a(nativeAd);
            nativeAd = null;
        }
    }

    public final void performClick() {
        // The click is handled before release because release nulls clickView.
        onClick(clickView);
        release();
    }
}
