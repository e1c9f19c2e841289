package com.android.inputmethod.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.ixlefen.ikeyboard.R;
import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.AppConfig;
import com.torberio.fontsdk.FontManager;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.bean.Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stubs.FontsApi;
import stubs.StubServer;

import static com.torberio.download.FontDownloadTest.waitFor;
import static com.torberio.download.FontDownloadTest.wifi;

/**
 * Each test opens the fonts page through the main screen against the stub server, with external
 * storage mounted and wifi on.
 */
@RunWith(RobolectricTestRunner.class)
public class FontOnlineFragmentTest {

    private FontOnlineFragment fragment;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        wifi(true);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("currentFragment", "fonts")).setup().get();
        fragment = (FontOnlineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(new boolean[] {true});
        // The list arrives from a background load that posts to the main looper, so the looper is
        // idled every 20 ms for up to 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (fragment.normalFonts.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A RecyclerView with no measure and layout has no size and binds no rows, so
        // findViewHolderForAdapterPosition would return null; 480×1600 px gives it room for the
        // first rows.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 480, 1600);
    }

    /** The row of the font list's first file font (after the banner header). */
    private FontViewHolder firstRow() {
        // Position 0 is the banner header (headerCount is 1), so the first font sits at 1.
        return (FontViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
    }

    @Test
    public void theFontsPageListsFontsWithABannerAndPreviewTypefaces() throws Exception {
        // The stub server's list holds five fonts, and "Mono Slant" is the first banner font.
        assertEquals(5, fragment.normalFonts.size());
        assertEquals("Mono Slant", fragment.bannerFonts.get(0).getName());
        assertEquals(1, fragment.headerCount);
        assertTrue(fragment.sliderLayout.getCurrentSlider() instanceof OnlineFontBanner);
        assertEquals(View.GONE, fragment.loadingLayout.getVisibility());

        FontViewHolder row = firstRow();
        Font font = row.getFont();
        assertEquals("Typewriter", row.name.getText().toString());
        long end = System.currentTimeMillis() + 20000;
        // The preview typeface is set later than the name text, so the name shows Typeface.DEFAULT
        // until it arrives.
        while (row.name.getTypeface() == Typeface.DEFAULT && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotSame(Typeface.DEFAULT, row.name.getTypeface());
        assertTrue(new File(font.getThumbnailPath()).exists());
    }

    @Test
    public void aFontListedWithoutPreviewShowsTheDefaultTypeface() {
        // A font parsed from JSON with only an id and a name has no preview to load.
        Font font = (Font) FontDownloadTask.parseFontList("[{\"fontIdNo\":\"1002\",\"fontName\":\"Typewriter\"}]").get(0);
        TextView name = firstRow().name;
        fragment.loadFontPreview(font, name);
        assertEquals(Typeface.DEFAULT, name.getTypeface());
    }

    @Test
    public void theBannerHeaderIsAsHighAsItsLayoutSays() {
        // the slider is the header row itself; its pager fills the 120 dp row
        assertEquals(120, fragment.sliderLayout.findViewById(R.id.daimajia_slider_viewpager).getHeight());
    }

    @Test
    @Config(qualifiers = "fa")
    public void aLanguageWithFewFontsListsThemWithoutTheAdRow() {
        assertEquals(2, fragment.normalFonts.size());
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Naskh Mono", ((FontViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1))
                .name.getText().toString());
    }

    @Test
    public void tappingARowDownloadsInstallsAndLogsTheFont() throws Exception {
        FontViewHolder row = firstRow();
        Font font = row.getFont();
        // A tap on the preview starts the download and shows the row's progress bar until it ends.
        row.preview.performClick();
        assertEquals(View.VISIBLE, row.progress.getVisibility());
        long end = System.currentTimeMillis() + 20000;
        while (!font.isDownloaded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(R.drawable.ic_downloaded, shadowOf(row.preview.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.progress.getVisibility());
        // The installed file is fontDir + name + "-en.ttf"; more than 1000 bytes rules out an
        // empty file.
        assertTrue(new File(AppConfig.fontDir + font.getName() + "-en.ttf").length() > 1000);
        assertTrue(FontManager.loadCachedFonts().contains(font));

        // the stats log went to the collector, and is deleted once it took it
        String duid = FontDownloadTask.getDeviceKey(fragment.getActivity());
        end = System.currentTimeMillis() + 10000;
        // Both conditions are polled, because waiting on only one would let the assertions below
        // run before the other holds.
        while ((FontsApi.uploads(duid).isEmpty() || new File(FontStatLogger.getLogPath()).exists())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only the last upload is checked, since earlier ones may carry other events.
        String log = FontsApi.uploads(duid).get(FontsApi.uploads(duid).size() - 1);
        assertTrue(log, log.contains("sdk_download_font_success") && log.contains("sdk_init"));
        assertTrue(!new File(FontStatLogger.getLogPath()).exists());
    }
}
