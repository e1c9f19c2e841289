package com.android.inputmethod.online;

import static com.android.inputmethod.online.StorePages.await;
import static com.android.inputmethod.online.StorePages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ixlefen.ikeyboard.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeRecommendFragmentTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Also used by ThemeOnlineDetailActivityTest; it returns once the grid has rows and the
     * refresh indicator has stopped.
     */
    static ThemeRecommendFragment loaded() throws Exception {
        // the main screen's "theme" page
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("currentFragment", "theme")).setup().get();
        final ThemeRecommendFragment page = (ThemeRecommendFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.adapter.getCount() > 0 && !page.refreshLayout.isRefreshing();
            }
        });
        return page;
    }

    @Test
    public void recommendPageShowsBannerAndGridWithoutAdRowAndOpensADetail() throws Exception {
        ThemeRecommendFragment page = loaded();
        // the "scroll" theme goes to the banner, the other four fill two grid rows; the ad stand-in loads no ad
        ViewPagerEx banner = (ViewPagerEx) page.headerView.findViewById(R.id.daimajia_slider_viewpager);
        // getRealCount counts banner items without the infinite pager's repetition.
        assertEquals(1, ((InfinitePagerAdapter) banner.getAdapter()).getRealCount());
        // The other four themes, two per row, give 2 rows.
        assertEquals(2, page.adapter.getCount());
        final View row = page.adapter.getView(1, null, page.listView);
        assertEquals("Pine Forest", text(row, R.id.leftNameTextView));
        assertEquals("Office Slate", text(row, R.id.rightNameTextView));
        // The picture loads in the background; until it arrives the row shows image_default.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !showsDefault(row);
            }
        });
        // rebound on scroll: the loader answers from memory and the picture stays
        page.adapter.getView(1, row, page.listView);
        assertFalse(showsDefault(row));

        row.findViewById(R.id.leftImageView).performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ThemeOnlineDetailActivity.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("theme_data");
        assertEquals("com.ixlefen.ikeyboard.theme.forest", data.getString("theme_package_name"));
        assertEquals("Holiday", data.getString("cate_id"));
        // Both picture URLs travel with the detail intent.
        assertEquals(2, data.getStringArrayList("theme_pic_id").size());
    }

    private static boolean showsDefault(View row) {
        Drawable picture = ((ImageView) row.findViewById(R.id.leftImageView)).getDrawable();
        return shadowOf(picture).getCreatedFromResId() == R.drawable.image_default;
    }

    @Test
    public void secondVisitShowsTheCacheAndTheServerSaysNothingNew() throws Exception {
        loaded();
        // The first visit's toasts are dropped, so the wait below sees only the second page's.
        ShadowToast.reset();
        // a new page reads the saved answer and sends its timeStamp: the server has nothing newer
        final ThemeRecommendFragment again = StorePages.show(new ThemeRecommendFragment());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("Already up to date", ShadowToast.getTextOfLatestToast());
        assertEquals(2, again.adapter.getCount());
        // The page stays visible with the cached rows although the server sent nothing new.
        assertEquals(View.VISIBLE, again.refreshLayout.getVisibility());
    }
}
