/*
 * One slide of the banner slider that holds the image URL of a banner font. When a() builds the
 * slide's view, it inflates the banner layout and gives the image view and URL to the shared image
 * loader along with a BannerImageLoadListener.
 */
package com.android.inputmethod.online;

import com.ixlefen.ikeyboard.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f_2;

public final class OnlineFontBanner extends com.daimajia.slider.library.b.a_2 {
	private String imageUrl;

	private f_2 imageLoader = f_2.a();

	protected OnlineFontBanner(Context context) {
		super(context);
	}

	@Override
	public final View a() {
        View v = LayoutInflater.from(d()).inflate(R.layout.online_font_banner_layout, null);
        ImageView imageview =(ImageView) v.findViewById(R.id.banner_image);
        a(imageview);
        imageLoader.a(imageUrl, imageview, new BannerImageLoadListener(this));
        a(v);
        return v;
	}

	/**
	 * Must be called before a() runs, because a() reads imageUrl; buildBanners sets it right after
	 * creating the slide.
	 */
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
