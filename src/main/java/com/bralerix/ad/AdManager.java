package com.bralerix.ad;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.bralerix.application.IMEApplication;
import com.zendanex.adsdk.cache.AdCacheStore;
import com.zendanex.adsdk.cache.ReportSendTask;
import com.zendanex.adsdk.util.DeviceUtil;

/**
 * Makes ad items and fills ad views. It starts the ad SDK's receiver, which uploads cached reports when the
 * network comes back and reports installs of advertised apps.
 */
public final class AdManager {
    private static AdManager instance;

    /**
     * The first call registers the SDK receiver with the app context, so IMEApplication.onCreate
     * must have run before it.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
        AdCacheStore.registerReceiver(IMEApplication.getAppContext());
    }

    public AdItem createItem(AdType type) {
        // Every type other than zendanex gets a FacebookAdItem.
        if (type == AdType.zendanex) {
            return MenuNativeAdPresenter.create();
        }
        return new FacebookAdItem();
    }

    /**
     * Shows the item's ad in the views. While the item has no ad, the ad views stay hidden and the item is asked
     * to load one; it calls back here once it has.
     */
    public void bindAd(View clickView, ImageView iconView, TextView titleView, TextView descriptionView, AdItem item) {
        if (item == null) {
            return;
        }
        // A null image URL is the test for "no ad yet".
        if (item.getImageUrl() == null) {
            clickView.setVisibility(View.GONE);
            item.bindViews(clickView, iconView, titleView, descriptionView);
            return;
        }
        // iconView and titleView are used without a null check; only descriptionView may be null.
        clickView.setVisibility(View.VISIBLE);
        titleView.setText(item.getTitle());
        if (descriptionView != null) {
            descriptionView.setText(item.getDescription());
        }
        f_2.a().a(item.getImageUrl(), iconView);
    }

    /** Periodic work while online: the ad SDK's cached reports are sent. */
    public void run() {
        Context context = IMEApplication.getAppContext();
        // Each report kind is sent in its own task, and only when it has cached data.
        for (String type : new String[] {"ad", "error"}) {
            if (AdCacheStore.hasCache(context, type)) {
                DeviceUtil.getHandler().post(new ReportSendTask(context, type));
            }
        }
    }
}
