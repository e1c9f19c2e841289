/*
 * Loading indicator for the ad slot. It inflates a layout with one spinner image and prepares an
 * animator that turns the image about its vertical axis; starting it is left to the caller, and
 * stop cancels it.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlefen.ikeyboard.R;

public class EmojiArtFaceBookAdLoadingView
extends LinearLayout {
    private Context context;
    ImageView spinner;
    /**
     * Package-private so the ad view can start it directly; it is created in init, so it is
     * non-null after construction.
     */
    ValueAnimator rotationAnimator;
    /**
     * Five loading frame drawable ids in order 1 to 5, filled by the static block below.
     */
    static final int[] frameIds;

    public EmojiArtFaceBookAdLoadingView(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    public EmojiArtFaceBookAdLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.init();
    }

    private void init() {
        LayoutInflater.from(this.context).inflate(R.layout.emoji_art_ad_loading, this);
        this.spinner = (ImageView)this.findViewById(R.id.ad_spinner);
        // One full turn of rotationY, 0 to 360 degrees, every 1200 ms. A repeat count of -1 is
        // ValueAnimator.INFINITE, so it runs until it is cancelled.
        this.rotationAnimator = ObjectAnimator.ofFloat(this.spinner, "rotationY", new float[]{0.0f, 360.0f}).setDuration(1200L);
        this.rotationAnimator.setRepeatCount(-1);
        this.rotationAnimator.addListener(new EmojiArtAnimationListener(this));
    }

    public final void stop() {
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
        }
    }

    static {
        int[] ids = new int[5];
        ids[0] = R.drawable.emoji_art_ad_loading_1;
        ids[1] = R.drawable.emoji_art_ad_loading_2;
        ids[2] = R.drawable.emoji_art_ad_loading_3;
        ids[3] = R.drawable.emoji_art_ad_loading_4;
        ids[4] = R.drawable.emoji_art_ad_loading_5;
        frameIds = ids;
    }
}
