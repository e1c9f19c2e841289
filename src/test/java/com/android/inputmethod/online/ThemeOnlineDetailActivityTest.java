package com.android.inputmethod.online;

import static com.android.inputmethod.online.StorePages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.settings.FontSettings;
import com.b.a.b.f_2;
import com.bralerix.theme2.ThemeManager;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeOnlineDetailActivityTest {

    /** The extras the store pages send (BannerClickListener2, FirstItemClickListener). */
    static Intent themeIntent(String packageName) {
        Bundle data = new Bundle();
        data.putString("theme_name", "Rose Garden");
        data.putStringArrayList("theme_pic_id", new ArrayList<String>(Arrays.asList(
                "http://preapi.themes-service.example/store/img/rose.png",
                "http://preapi.themes-service.example/store/img/gold.png")));
        data.putString("theme_package_name", packageName);
        data.putString("theme_package_desc", "Pink petals.");
        data.putString("author", "Studio B");
        data.putString("theme_size", "900KB");
        data.putString("download_count", "12000");
        data.putString("theme_mark", "4.8");
        data.putString("cate_id", "Romance");
        return new Intent(RuntimeEnvironment.getApplication(), ThemeOnlineDetailActivity.class)
                .putExtra("theme_data", data);
    }

    static ThemeOnlineDetailActivity open(String packageName) {
        return Robolectric.buildActivity(ThemeOnlineDetailActivity.class, themeIntent(packageName)).setup().get();
    }

    /** ThemeManager is a process singleton: the theme applied here must not stay current for later tests. */
    @After
    public void dropThemeManager() throws Exception {
        // @After runs even when the test fails, so a failed test still leaves no theme current.
        Field instance = ThemeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void storeThemeInstalledWhileTheAppRunsIsAppliedFromTheDetailPage() throws Exception {
        StubServer.start();
        ThemeRecommendFragment grid = ThemeRecommendFragmentTest.loaded();
        // Position 1 is the Pine Forest / Office Slate row; its left picture opens the forest
        // theme.
        grid.adapter.getView(1, null, grid.listView).findViewById(R.id.leftImageView).performClick();
        Intent detail = shadowOf(grid.getActivity()).getNextStartedActivity();
        String forest = detail.getBundleExtra("theme_data").getString("theme_package_name");
        // the user installs the theme package; the system announces it
        PackageInfo info = new PackageInfo();
        info.packageName = forest;
        // Installing in the shadow package manager alone notifies no one; the PACKAGE_ADDED
        // broadcast and a looper idle deliver it to receivers before the page opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + forest)));
        shadowOf(Looper.getMainLooper()).idle();

        ThemeOnlineDetailActivity page = Robolectric.buildActivity(ThemeOnlineDetailActivity.class, detail).setup().get();
        assertEquals("5", text(page.getWindow().getDecorView(), R.id.theme_download_count));
        assertEquals("Studio C", text(page.getWindow().getDecorView(), R.id.theme_author));
        // The package is installed, so the button offers "Apply" instead of "Install".
        assertEquals("Apply", page.actionButton.getText().toString());

        page.findViewById(R.id.layout_apply_theme).performClick();
        assertEquals("Theme applied", ShadowToast.getTextOfLatestToast());
        assertEquals("Applied", page.actionButton.getText().toString());
        // Only the button is disabled; the tap target is the surrounding layout, so the second tap
        // below still reaches the handler.
        assertFalse(page.actionButton.isEnabled());
        assertEquals(forest, FontSettings.getThemePackage(PreferenceManager.getDefaultSharedPreferences(page), ""));
        // the keyboard's current theme is the applied one
        assertSame(ThemeManager.getInstance().getThemeByName(forest), ThemeManager.getInstance().getCurrentTheme());

        page.findViewById(R.id.layout_apply_theme).performClick();
        assertEquals("This theme is already applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonFollowsThePackageKindAndOpensLinks() {
        // The label follows the package string: an uninstalled package gives "Install" and a
        // market link, "themeactivity" gives "Set", and a "url:" prefix gives "Go" and opens the
        // rest of the string.
        ThemeOnlineDetailActivity gold = open("com.ixlefen.ikeyboard.theme.gold");
        assertEquals("Install", gold.actionButton.getText().toString());
        gold.findViewById(R.id.layout_apply_theme).performClick();
        assertEquals("market://details?id=com.ixlefen.ikeyboard.theme.gold",
                shadowOf(gold).getNextStartedActivity().getDataString());
        assertEquals("Set", open("themeactivity").actionButton.getText().toString());

        ThemeOnlineDetailActivity link = open("url:http://www.themestore.example/slate");
        assertEquals("Go", link.actionButton.getText().toString());
        link.findViewById(R.id.layout_apply_theme).performClick();
        Intent view = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.themestore.example/slate", view.getDataString());

        ThemeOnlineDetailActivity marker = open("themeactivity");
        marker.findViewById(R.id.layout_apply_theme).performClick();
        assertTrue(marker.isFinishing());
        // A "url_without_detail:" package finishes the page as soon as it opens.
        assertTrue(open("url_without_detail:http://www.themestore.example/x").isFinishing());
    }

    @Test
    public void aLinkOpensAgainAfterReturningToTheDetailPage() {
        ActivityController<ThemeOnlineDetailActivity> controller = Robolectric.buildActivity(
                ThemeOnlineDetailActivity.class, themeIntent("url:http://www.themestore.example/slate")).setup();
        controller.get().findViewById(R.id.layout_apply_theme).performClick();
        // Leaving for the link and coming back must leave the button usable for a second tap.
        controller.pause().resume();
        assertEquals("Go", controller.get().actionButton.getText().toString());
        controller.get().findViewById(R.id.layout_apply_theme).performClick();
        // This first started intent comes from the first tap and is discarded.
        shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("http://www.themestore.example/slate", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    private static boolean cached(String uri) {
        // True only when the image cache returns a file for the uri and it is on disk.
        File file = f_2.a().d().a(uri);
        return file != null && file.exists();
    }

    @Test
    public void shownCoverIsSharedFromTheImageCache() throws Exception {
        StubServer.start();
        ThemeOnlineDetailActivity page = open("com.example.theme.rose");
        String cover = "http://preapi.themes-service.example/store/img/rose.png";
        // Polls up to 100 × 50 ms = 5 s for the cover to reach the disk cache before sharing it.
        for (int i = 0; i < 100 && !cached(cover); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.findViewById(R.id.download_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a file: URI, not the cover's http address.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("file:"));
    }
}
