package com.bralerix.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.application.IMEApplication;
import com.bralerix.utils.FilePathBuilder;

/**
 * A native ad slot filled by Audience Network. The ad arrives through the listener; AdManager then fills the
 * views and the ad registers the click view.
 */
final class FacebookAdItem extends AdItem implements com.facebook.ads.c {
    private com.facebook.ads.l nativeAd;
    private View clickView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;

    FacebookAdItem() {
        super(AdType.fb);
    }

    @Override
    public boolean bindViews(View clickView, ImageView iconView, TextView titleView, TextView descriptionView) {
        // Dropping the previous ad first keeps its late answer from filling these new views.
        release();
        this.clickView = clickView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        // The id is looked up by key on every bind.
        nativeAd = new com.facebook.ads.l(IMEApplication.getAppContext(),
                FilePathBuilder.getValue(IMEApplication.getAppContext(), "FaceBook_Theme_Ads_ID"));
        // Set before the load on the next line, so no answer comes back before it.
        nativeAd.a(this);
        nativeAd.a();
        return true;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // Ignores answers for an ad that has since been replaced, or that came after release
        // cleared the views.
        if (nativeAd != null && nativeAd == ad && clickView != null) {
            // An ad with no image is dropped, and its views stay hidden.
            if (getImageUrl() == null) {
                release();
                return;
            }
            AdManager.getInstance().bindAd(clickView, iconView, titleView, descriptionView, this);
            // Runs only after bindAd has filled the views.
            nativeAd.a(clickView);
        }
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
        // Counts the click through AdItem.onClick.
        onClick(clickView);
    }

    @Override
    public void f() {
        release();
    }

    @Override
    public String getImageUrl() {
        // Null unless nativeAd exists, b() is true and c() is non-null.
        return nativeAd == null || !nativeAd.b() || nativeAd.c() == null ? null : nativeAd.c().a();
    }

    @Override
    public String getDescription() {
        return nativeAd == null ? null : nativeAd.f();
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? null : nativeAd.e();
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.n();
            // Undoes the nativeAd.a(this) call made in bindViews.
            nativeAd.a((com.facebook.ads.c) null);
            nativeAd = null;
        }
        clickView = null;
        iconView = null;
        titleView = null;
        descriptionView = null;
    }
}
