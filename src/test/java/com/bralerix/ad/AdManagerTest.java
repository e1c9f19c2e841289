package com.bralerix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendanex.adsdk.nativeads.RequestNativeAdData;
import com.zendanex.adsdk.nativeads.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private LinearLayout row;
    private ImageView icon;
    private TextView title;
    private TextView desc;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        row = new LinearLayout(app);
        icon = new ImageView(app);
        title = new TextView(app);
        desc = new TextView(app);
        row.addView(icon);
        row.addView(title);
        row.addView(desc);
    }

    @Test
    public void menuAdWithNoAdLoadedKeepsTheRowHidden() {
        AdItem item = AdManager.getInstance().createItem(AdType.zendanex);
        item.adTag = "ad_theme_keyboard";
        AdManager.getInstance().bindAd(row, icon, title, desc, item);
        assertEquals(View.GONE, row.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(MenuNativeAdPresenter.activePresenter);
        assertEquals(View.GONE, row.getVisibility());
        assertEquals("", title.getText().toString());
    }

    @Test
    public void facebookItemWithNoAdKeepsTheRowHidden() {
        AdItem item = AdManager.getInstance().createItem(AdType.fb);
        item.adTag = "ad_theme_font";
        AdManager.getInstance().bindAd(row, icon, title, desc, item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.getVisibility());
        assertNull(item.getTitle());
    }

    @Test
    public void loadedMenuAdFillsTheRowAndItsClickReleasesIt() {
        AdItem item = AdManager.getInstance().createItem(AdType.zendanex);
        item.adTag = "ad_theme_font";
        AdManager.getInstance().bindAd(row, icon, title, desc, item);
        RequestNativeAdData data = new RequestNativeAdData();
        data.setTitle("Cool game");
        data.setDescription("Play now");
        data.setIcon("http://ads.example/icon.png");
        MenuNativeAdPresenter.activePresenter.onAdLoaded(new b_2(data));

        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Cool game", title.getText().toString());
        assertEquals("Play now", desc.getText().toString());
        row.performClick();
        assertNull(MenuNativeAdPresenter.activePresenter);
    }
}
