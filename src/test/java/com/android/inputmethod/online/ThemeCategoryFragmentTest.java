package com.android.inputmethod.online;

import static com.android.inputmethod.online.StorePages.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.inputmethod.online.model.ThemeCategory;
import com.android.inputmethod.online.model.ThemeRow;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeCategoryFragmentTest {

    @Before
    public void startServer() throws Exception {
        // as on a device, the action bar's spinner reports a selection from layout, not from setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StubServer.start();
    }

    /**
     * The property is cleared after every test, so later test classes get Robolectric's default
     * spinner behaviour.
     */
    @After
    public void fakeSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The list is found by type among refreshLayout's children; null if there is none.
     */
    private static RecyclerView list(ThemeCategoryFragment page) {
        for (int i = 0; i < page.refreshLayout.getChildCount(); i++) {
            if (page.refreshLayout.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) page.refreshLayout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void categoriesInPriorityRowsThenACategorysThemes() throws Exception {
        // the main screen's theme page, switched to its category part in the toolbar's menu
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("currentFragment", "theme")).setup().get();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The menu item ids are the string resource ids; true means the item was found and
        // handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.string.setting_theme_category, 0));
        // The menu switch commits a fragment transaction; running it now lets findFragmentById
        // return the new page.
        main.getSupportFragmentManager().executePendingTransactions();
        final ThemeCategoryFragment page = (ThemeCategoryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.rows.size() > 0;
            }
        });
        // single pictures (Romance 90, Holiday 60) and pairs (Business 80 + Flashy 70, Art 50) merged by priority
        List<String> rows = new ArrayList<String>();
        for (List<ThemeCategory> row : page.rows) {
            rows.add(row.size() == 1 ? row.get(0).getName() : row.get(0).getName() + "+" + row.get(1).getName());
        }
        // The pair led by Business (80) ranks between Romance (90) and Holiday (60).
        assertEquals("[Romance, Business+Flashy, Holiday, Art]", rows.toString());

        RecyclerView list = list(page);
        // Rows are bound only after measure and layout; 2000 px is tall enough for position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ((PairViewHolder) list.findViewHolderForAdapterPosition(1)).rightImage.performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("Flashy", next.getStringExtra("category_name"));
        // All category names are passed in row order, each pair flattened left then right.
        assertArrayEquals(new String[] {"Romance", "Business", "Flashy", "Holiday", "Art"},
                next.getStringArrayExtra("categoryNames"));

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, next).setup().get();
        final ThemeCategoryDetailFragment themes = (ThemeCategoryDetailFragment) detail.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return themes.items.size() > 0;
            }
        });
        // a header per category, then rows of two themes
        assertEquals(10, themes.items.size());
        assertEquals("Flashy", themes.items.get(4));
        ThemeRow flashy = (ThemeRow) themes.items.get(5);
        assertEquals("Golden Hour", flashy.getLeft().getName());
        assertEquals("Neon Night", flashy.getRight().getName());
        assertNull(((ThemeRow) themes.items.get(3)).getRight());
        // Flashy is index 2 in categoryNames; this selection depends on the real spinner selection
        // switched on in startServer.
        assertEquals(2, detail.getActionBar().getSelectedNavigationIndex());

        // and back to the recommend part
        assertTrue(toolbar.getMenu().performIdentifierAction(R.string.setting_theme_recommend, 0));
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ThemeRecommendFragment);
    }
}
