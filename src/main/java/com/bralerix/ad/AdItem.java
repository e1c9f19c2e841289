package com.bralerix.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.application.IMEApplication;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

/**
 * One native ad slot: it loads its ad for the views given to bindViews, and AdManager fills the views once the
 * ad is there. adTag names the slot.
 */
public abstract class AdItem implements View.OnClickListener {
    /**
     * Its enum name starts the click label, for example "fb/<adTag>".
     */
    public final AdType type;
    public String adTag;

    public AdItem(AdType type) {
        this.type = type;
    }

    /**
     * AdManager.bindAd ignores the value this returns.
     */
    public abstract boolean bindViews(View clickView, ImageView iconView, TextView titleView, TextView descriptionView);

    public abstract String getImageUrl();

    public abstract String getDescription();

    public abstract String getTitle();

    public abstract void release();

    /** A click on the ad is counted; opening it is the ad network's part. */
    @Override
    public void onClick(View v) {
        // With no adTag set, the label reads "fb/null" or "zendanex/null".
        AnalyticsLogger.logEvent(IMEApplication.getAppContext(), "ad", "click", type + "/" + adTag);
    }
}
