package com.zendanex.hashtag.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import stubs.StubServer;

/** The hashtag panel: tabs, one result page per category, and what a page shows. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HashTagViewTest {

    Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The panel as the keyboard shows it, opened at a tab with a keyword. */
    HashTagView open(int tab, String keyword) {
        HashTagView panel = new HashTagView(activity);
        activity.setContentView(panel, new ViewGroup.LayoutParams(480, 800));
        panel.selectTab(tab, keyword);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** The page of the pager's current tab. */
    static HashTagResultView page(HashTagView panel) {
        int category = new int[] {1, 2, 3, 4}[panel.viewPager.getCurrentItem()];
        for (int i = 0; i < panel.viewPager.getChildCount(); i++) {
            HashTagResultView page = (HashTagResultView) panel.viewPager.getChildAt(i);
            if (page.category == category) {
                return page;
            }
        }
        throw new AssertionError("no page for category " + category);
    }

    /** Runs the main looper until the page leaves the loading state. */
    static HashTagResultView settle(HashTagResultView page) throws InterruptedException {
        for (int i = 0; i < 1000 && (page.state == ResultState.LOADING || page.state == ResultState.IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The texts of the view with this id in each row shown. */
    static List<String> column(HashTagResultView page, int id) {
        RecyclerView list = (RecyclerView) page.findViewById(ViewIds.recyclerView);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static String message(HashTagResultView page) {
        return ((TextView) page.findViewById(ViewIds.messageView)).getText().toString();
    }

    @Test
    public void youtubeSearchShowsVideoRows() throws Exception {
        HashTagResultView page = settle(page(open(0, "cat")));
        assertEquals(ResultState.CONTENT, page.state);
        assertEquals("Cat compilation 1", column(page, ViewIds.title).get(0));
        assertEquals("01/01/2015", column(page, ViewIds.date).get(0));
        assertEquals("1,137 views", column(page, ViewIds.count).get(0));
    }
}
