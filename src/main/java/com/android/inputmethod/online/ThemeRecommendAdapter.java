/*
 * Supplies the rows of the fragment's list. Each row shows two consecutive themes from the
 * fragment's gridThemes, and after bindAd succeeds one extra row at adIndex shows the inflated
 * native ad view. bindAd fills that view from the fragment's Facebook ad when facebookAd.b() is
 * true, and otherwise from the InMobi ad's content; it then sets adRows to 1 and notifies the
 * list. clearAd and release set adRows back to 0. getView moves positions past the ad slot back by
 * one so the theme pairs stay contiguous.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.online.model.OnlineTheme;
import com.b.a.b.f_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.l;
import com.facebook.ads.r;
import com.facebook.ads.t;
import com.inmobi.ads.InMobiNative;
import com.bralerix.ad.NativeAdBinder;

final class ThemeRecommendAdapter extends BaseAdapter {
    private Context context;
    private RelativeLayout adView;
    /**
     * Either 0 or 1; it is added to getCount and tells getView whether an ad row exists and
     * positions must shift.
     */
    private int adRows;
    /**
     * Copied from the static ThemeRecommendFragment.adPosition only here, so a later recalculation
     * in splitThemes or refreshGrid moves the ad only for adapters built afterwards.
     */
    private int adIndex;
    final ThemeRecommendFragment fragment;

    public ThemeRecommendAdapter(ThemeRecommendFragment f, Context context) {
        super();
    	fragment = f;
        this.context = context;
        // One ad view is inflated per adapter and refilled by each bindAd call; once release drops
        // it, bindAd can no longer show any ad.
        adView = (RelativeLayout)(LayoutInflater.from(this.context).inflate(R.layout.ad_native_recommend, null));
        adRows = 0;
        adIndex = ThemeRecommendFragment.adPosition;
    }
    
    /**
     * Synchronized because both the fragment's a() and its onAdLoadSucceeded call it. The Facebook
     * branch wins whenever facebookAd.b() is true, and the InMobi branch runs only otherwise.
     */
    synchronized final void bindAd() {
        if(fragment.facebookAd != null && fragment.facebookAd.b() && this.adView != null) {
            fragment.facebookAd.n();
            l nativeAd = fragment.facebookAd;
            View view = this.adView;
            Context context = this.context;
            android.widget.ImageView icon = (ImageView)view.findViewById(R.id.ad_icon);
            TextView title = (TextView)view.findViewById(R.id.ad_title);
            TextView desc = (TextView)view.findViewById(R.id.ad_desc);
            MediaView mediaView = (MediaView)view.findViewById(R.id.ad_media);
            TextView adSocialContext = (TextView)view.findViewById(R.id.ad_social_context);
            android.widget.Button cta = (Button)view.findViewById(R.id.ad_call_to_action);
            RatingBar ratingBar = (RatingBar)view.findViewById(R.id.ad_stars);
            adSocialContext.setVisibility(View.VISIBLE);
            cta.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            ImageView adChoices = (ImageView)view.findViewById(R.id.ad_choices);
            adChoices.setVisibility(View.GONE);
            adChoices.setImageDrawable(null);
            adSocialContext.setText(nativeAd.h());
            cta.setText(nativeAd.g());
            cta.setVisibility(View.VISIBLE);
            title.setText(nativeAd.e());
            desc.setText(nativeAd.f());
            l.a(nativeAd.c(), icon);
            r adsize = nativeAd.d();
            int width = adsize.b();
            int height = adsize.c();
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // The media height follows the ad's own height-to-width ratio at full screen width,
            // capped at a third of the screen height. For example, a 1080x1920 screen and 1200x628
            // media give 1080/1200*628 = 565.2, truncated to 565, which is under the 640 cap;
            // 1200x1200 media would give 1080 and is capped to 640.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, Math.min((int) ((double)screenWidth / (double)width * (double) height), screenHeight / 3));
            mediaView.setLayoutParams(layoutParams);
            mediaView.a(nativeAd);
            t adStarRating = nativeAd.i();
            if (adStarRating != null) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setNumStars((int) adStarRating.b());
                ratingBar.setRating((float) adStarRating.a());
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            nativeAd.a(this.adView);
            // Setting adRows makes getCount one larger and lets getView return adView at adIndex;
            // notifyDataSetChanged makes the list query both again.
            adRows = 1;
            notifyDataSetChanged();
        } else if(fragment.inMobiAd != null && this.adView != null) {
            String tempAdContent = (String)fragment.inMobiAd.getAdContent();
            if (!TextUtils.isEmpty(tempAdContent)) {
                if(NativeAdBinder.bindNativeAd(tempAdContent, this.adView, this.context)) {
                    InMobiNative.bind(this.adView, fragment.inMobiAd);
                    this.adView.setOnClickListener(new AdClickListener(this));
                    adRows = 1;
                    notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * After release adView is null, so getView cannot return it and both bindAd branches are
     * skipped.
     */
    public final void release() {
        if(adView != null) {
            adView = null;
        }
        adRows = 0;
        notifyDataSetChanged();
    }

    /**
     * Unlike release, this keeps adView so a later bindAd can refill it and show it again.
     */
    public final void clearAd() {
        adRows = 0;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The number of theme rows is ceil(size / 2), written as size % 2 + size / 2, plus the ad
        // row. For example, 5 themes give 1 + 2 = 3 theme rows, or 4 rows with an ad.
        return fragment.gridThemes.size() % 2 + fragment.gridThemes.size() / 2 + adRows;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override 
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (adRows == 1 && position == adIndex && this.adView != null) {
            return adView;
        }
        // rows below the ad slot map to one theme row earlier
        if (adRows == 1 && position >= adIndex) {
            // With adIndex 2, list positions 0 and 1 are theme rows 0 and 1, position 2 is the ad,
            // and position 3 becomes theme row 2, showing themes 4 and 5.
            position -= adRows;
        }
        OnlineTheme leftTheme = null;
        // The left cell takes index 2 * row and the right cell 2 * row + 1. The right theme is
        // null in the last row when the count is odd.
        if (position * 2 < fragment.gridThemes.size()) {
            leftTheme = fragment.gridThemes.get(position * 2);
        }
        OnlineTheme rightTheme = null;
        if (position * 2 + 1 < fragment.gridThemes.size()) {
            rightTheme = fragment.gridThemes.get(position * 2 + 1);
        }
        ThemeViewHolder holder = null;
        // A view with no tag gets a freshly inflated row and a new holder stored as its tag. A
        // tagged view reuses its cached holder, so the findViewById lookups run once per inflated
        // row.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ThemeViewHolder(fragment, (byte) 0);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.online_theme_gridview_item, null);
            holder.leftIcon = (ImageView)convertView.findViewById(R.id.leftImageView);
            holder.leftName = (TextView) convertView.findViewById(R.id.leftNameTextView);
            holder.rightIcon = (ImageView)convertView.findViewById(R.id.rightImageView);
            holder.rightName = (TextView) convertView.findViewById(R.id.rightNameTextView);
            holder.rightContainer = (FrameLayout) convertView.findViewById(R.id.rightFrameLayout);
            holder.leftBadge = (ImageView)convertView.findViewById(R.id.leftbadge);
            holder.rightBadge = (ImageView)convertView.findViewById(R.id.rightbadge);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }
        if (leftTheme != null) {
            String picUrl = leftTheme.getIcon();
            String fontName = leftTheme.getName();
            f_2 cache = fragment.imageLoader;
            ImageView iv = holder.leftIcon;
            // The placeholder is set before the URL and view go to fragment.imageLoader, so a
            // reused row does not keep showing the previous theme's icon.
            holder.leftIcon.setImageResource(R.drawable.image_default);
            cache.a(picUrl, iv);
            holder.leftIcon.setBackgroundColor(Color.parseColor("#00ffffff"));
            // Listeners get a 1-based theme number: 2 * row + 1 for the left cell and 2 * row + 2
            // for the right, so row 2 yields 5 and 6.
            holder.leftIcon.setOnClickListener((new LeftThemeClickListener(this, leftTheme, position * 2 + 1)));
            holder.leftName.setText(fontName);
        }
        if (rightTheme == null) {
            // INVISIBLE rather than GONE keeps the right cell's space in the layout when the last
            // row has only a left theme.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.rightContainer.setVisibility(View.VISIBLE);
            
            String picUrl = rightTheme.getIcon();
            String fontName = rightTheme.getName();
            f_2 cache = fragment.imageLoader;
            ImageView iv = holder.rightIcon;
            holder.rightIcon.setImageResource(R.drawable.image_default);
            cache.a(picUrl, iv);
            holder.rightIcon.setBackgroundColor(Color.parseColor("#00ffffff"));
            holder.rightIcon.setOnClickListener((new RightThemeClickListener(this, rightTheme, position * 2 + 1 + 1)));
            holder.rightName.setText(fontName);
        }
        return convertView;
    }
}
