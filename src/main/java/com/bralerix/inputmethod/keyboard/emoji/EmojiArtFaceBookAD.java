/*
 * Shows a native ad slot in the emoji art panel, with a spinner while a request is pending and a
 * failure panel otherwise. init inflates the layout and then either shows the failure panel at
 * once with the retry button hidden, or calls loadAd. loadAd creates a new nativeAd for an id read
 * through FilePathBuilder.getString and registers this view as its listener. The overriding
 * callbacks a, b and f then swap the spinner for the ad image or the failure panel and log the
 * outcome. The retry button runs loadAd again, and release drops the current nativeAd.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.FilePathBuilder;

public class EmojiArtFaceBookAD extends RelativeLayout implements View.OnClickListener, com.facebook.ads.c {
    private Context context;
    /**
     * The only object whose callbacks are accepted: a compares its argument to this field by
     * identity, and release sets it to null.
     */
    private com.facebook.ads.l nativeAd;
    private ImageView adImage;
    private EmojiArtFaceBookAdLoadingView loadingView;
    private LinearLayout failContainer;
    private ImageView placeholderImage;
    private ImageButton retryButton;

    public EmojiArtFaceBookAD(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmojiArtFaceBookAD(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EmojiArtFaceBookAD(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Every constructor calls this after the superclass is built and context is stored, so
     * inflation and the lookups below always have a context.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.emoji_art_ad, this);
        adImage = (ImageView) findViewById(R.id.ad_image);
        loadingView = (EmojiArtFaceBookAdLoadingView) findViewById(R.id.loading_view);
        failContainer = (LinearLayout) findViewById(R.id.ad_fail_container);
        placeholderImage = (ImageView) findViewById(R.id.ad_placeholder_image);
        retryButton = (ImageButton) findViewById(R.id.ad_fail_retry_click);
        retryButton.setOnClickListener(this);

        // The ad is only requested when the Facebook app is installed
        if (!AppInfoUtils.isAppInstalled(context, "com.facebook.katana")) {
            // On this path the failure panel has no way out: the retry button stays hidden, so
            // loadAd is never reached from here. The extra value "pic" tells this case apart from
            // the "f5" failures logged by the callbacks.
            loadingView.setVisibility(View.GONE);
            loadingView.stop();
            failContainer.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            AnalyticsLogger.logEventWithExtra(
                    context,
                    "keyboard_emoji_art",
                    "ads_fail",
                    "item",
                    "n",
                    "pic");
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        // Puts the panel back into its loading state before each request, so a retry hides the
        // failure panel left by the previous attempt.
        failContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The animator is started here because the loading view only cancels it itself, in stop.
        if (loadingView.rotationAnimator != null) {
            loadingView.rotationAnimator.start();
        }
        String adId = FilePathBuilder.getString(context, "FaceBook_EmojiArt_Ads_ID");
        // A new object replaces whatever the field held, so callbacks from an earlier request no
        // longer match in a.
        nativeAd = new com.facebook.ads.l(context, adId);
        nativeAd.a((com.facebook.ads.c) this);
        nativeAd.a();
    }

    public final void release() {
        // Clears the listener and the field together; a callback that still arrives afterwards
        // sees nativeAd as null and takes the failure branch of a.
        if (nativeAd != null) {
            nativeAd.n();
            nativeAd.a((com.facebook.ads.c) null);
            nativeAd = null;
            System.gc();
        }
    }

    /**
     * Accepts a callback only for the current nativeAd. When it matches and b() returns true, the
     * image from d() is bound into adImage, this view is registered on the ad, the spinner stops
     * and "ads_show" is logged. When b() returns false nothing changes and the spinner keeps
     * running. Any other object, or a call after release, shows the failure panel with retry
     * enabled.
     */
    @Override
    public final void a(com.facebook.ads.a_2 ad) {
        if (nativeAd != null && nativeAd == ad) {
            if (nativeAd != null && nativeAd.b()) {
                nativeAd.n();
                com.facebook.ads.l.a(nativeAd.d(), adImage);
                nativeAd.a((View) this);
                loadingView.setVisibility(View.GONE);
                loadingView.stop();
                adImage.setVisibility(View.VISIBLE);
                AnalyticsLogger.logEvent(
                        context,
                        "keyboard_emoji_art",
                        "ads_show",
                        "item");
            }
        } else {
            loadingView.setVisibility(View.GONE);
            loadingView.stop();
            failContainer.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            AnalyticsLogger.logEventWithExtra(
                    context,
                    "keyboard_emoji_art",
                    "ads_fail",
                    "item",
                    "n",
                    "f5");
        }
    }

    /**
     * Only logs the click; the panel state is left unchanged.
     */
    @Override
    public final void b(com.facebook.ads.a_2 ad) {
        AnalyticsLogger.logEvent(
                context,
                "keyboard_emoji_art",
                "ads_click",
                "item");
    }

    /**
     * Same failure panel as the mismatch branch of a, with retry enabled, and it also swaps
     * adImage to the failure drawable.
     */
    @Override
    public final void f() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
        failContainer.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        adImage.setImageResource(R.drawable.emoji_art_ad_fail);
        AnalyticsLogger.logEventWithExtra(
                context,
                "keyboard_emoji_art",
                "ads_fail",
                "item",
                "n",
                "f5");
    }

    @Override
    public void onClick(View v) {
        // Only the retry button gets this listener in init; any other id falls through the switch
        // and does nothing.
        switch (v.getId()) {
            case R.id.ad_fail_retry_click:
                loadAd();
                AnalyticsLogger.logEvent(
                        context,
                        "keyboard_emoji_art",
                        "ads_fail_click",
                        "item");
                break;
        }
    }
}
