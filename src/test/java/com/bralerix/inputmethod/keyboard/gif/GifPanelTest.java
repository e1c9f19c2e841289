package com.bralerix.inputmethod.keyboard.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.model.gif.Data;
import com.bralerix.popup.GifPopup;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * The GIF tab as the emoji container makes it (inflated from its layout, shown in LatinIME's input view over a
 * text field), against the stub GIF servers.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GifPanelTest {
    private static final String CDN = "https://gifs.anim-cdn.example/media/";
    private static final long HOUR = 3600000L;
    private LatinIME ime;
    private SharedPreferences prefs;
    private LinearLayout root;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Both are static, so they are cleared here; each test then starts with no catalogue
        // loaded in memory and an empty query.
        EmojiCatalog.instance = null;
        EmojiGifView.searchQuery = "";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        ime = Robolectric.buildService(LatinIME.class).create().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(ime);
    }

    /** Starts input in an editor of the package; the first time it also shows the input view under its field. */
    private void startInput(String editorPackage) throws Exception {
        // The input view is created only once, so a second call just restarts input with another
        // editor package over the same field.
        if (field == null) {
            field = new EditText(root.getContext());
            root.addView(field);
            root.addView(ime.onCreateInputView());
        }
        EditorInfo info = new EditorInfo();
        info.packageName = editorPackage;
        InputConnection ic = field.onCreateInputConnection(info);
        // doStartInput is not public on InputMethodService, so it is called by reflection; false
        // means a fresh start, not a restart.
        Method start = android.inputmethodservice.InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, ic, info, false);
    }

    /** The GIF tab, inflated with no parent and shown the way EmojiContainerView does it. */
    private EmojiGifView gifTab() throws Exception {
        // The input view's own GIF tab fetches the categories too; its fetch ends first, so the two don't race.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CategoryFetchThread) {
                // A join that times out does not fail, so a fetch still running after ten seconds
                // is left to the later waits.
                thread.join(10000);
            }
        }
        // The inflated view has no parent until it is added to the keyboard view, so it is
        // attached the way the container attaches its tabs.
        EmojiGifView view = (EmojiGifView) LayoutInflater.from(ime).inflate(R.layout.emoji_gif_view, null);
        ime.keyboardView.addView(view);
        view.refreshAdapter();
        view.setVisibility(View.VISIBLE);
        // Runs the work that refreshAdapter and the visibility change posted, so the view is laid
        // out when returned.
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for at most 10 seconds. Each turn runs the main looper, because results
     * from background threads reach the views only through posted work.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Waits until the grid holds count cells (GIFs and the trailing loading cell) and returns their data. */
    private static List<Data> cells(final GridView grid, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count
                        && !((Data) grid.getAdapter().getItem(0)).gifUrl.startsWith("drawable://");
            }
        });
        List<Data> data = new ArrayList<Data>();
        for (int i = 0; i < count; i++) {
            data.add((Data) grid.getAdapter().getItem(i));
        }
        return data;
    }

    /** The main pager's page at the position (a pager page knows its position only in its layout params). */
    private static GridView page(EmojiGifView view, int position) throws Exception {
        // The position field of ViewPager.LayoutParams is not public. Children need not be in page
        // order, and a page the pager has not created yet gives null.
        Field field = android.support.v4.view.ViewPager.LayoutParams.class.getDeclaredField("position");
        field.setAccessible(true);
        for (int i = 0; i < view.viewPager.getChildCount(); i++) {
            View child = view.viewPager.getChildAt(i);
            if (field.getInt(child.getLayoutParams()) == position) {
                return (GridView) child;
            }
        }
        return null;
    }

    private void waitForCatalogue(final EmojiGifView view) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !view.isFetching;
            }
        });
    }

    // G1
    @Test
    public void categoryWordsAreFetchedStoredAndShown() throws Exception {
        startInput("com.example.editor");
        long before = System.currentTimeMillis();
        EmojiGifView view = gifTab();
        waitForCatalogue(view);

        SharedPreferences stored = ime.getSharedPreferences("emoji_cata", 0);
        // The stored server time is the one the stub reports, and a successful fetch leaves the
        // error count at 0.
        assertEquals(1700000000000L, stored.getLong("serverTime", 0));
        assertEquals(0, stored.getInt("errCnt", -1));
        assertTrue(stored.getLong("saveTime", 0) >= before);
        JSONArray json = new JSONArray(stored.getString("json", "[]"));
        assertEquals(7, json.length());
        assertEquals("Love", json.getJSONObject(1).getString("key"));
        assertEquals(CDN + "love-you/200.gif", json.getJSONObject(1).getString("url"));

        GridView categories = page(view, 1);
        assertEquals(7, categories.getAdapter().getCount());
        View cell = categories.getAdapter().getView(1, null, categories);
        // The category's title text differs from its stored key, so the test checks both.
        assertEquals("#Love you", ((TextView) cell.findViewById(R.id.title)).getText().toString());
    }

    /** The words are asked for again after a day, or when the stored time is ahead of the clock. */
    @Test
    public void categoryWordsAreRefreshedOnceADay() throws Exception {
        startInput("com.example.editor");
        EmojiGifView view = gifTab();
        waitForCatalogue(view);
        EmojiCatalog catalog = EmojiCatalog.loadCatalog();

        // 23 hours old is under a day, so fetchCategories must not start a fetch.
        catalog.saveTime = System.currentTimeMillis() - 23 * HOUR;
        view.fetchCategories();
        assertFalse(view.isFetching);
        // 25 hours old is over a day, so a fetch starts, and on success saveTime is set to now.
        catalog.saveTime = System.currentTimeMillis() - 25 * HOUR;
        view.fetchCategories();
        assertTrue(view.isFetching);
        waitForCatalogue(view);
        assertTrue(catalog.saveTime > System.currentTimeMillis() - HOUR);
        // A saveTime an hour in the future still triggers a fetch, so a clock set back cannot
        // stall the refresh.
        catalog.saveTime = System.currentTimeMillis() + HOUR;
        view.fetchCategories();
        assertTrue(view.isFetching);
        waitForCatalogue(view);
    }

    /**
     * A failed fetch (here the server refuses a timestamp newer than its own) waits 2 hours per error in a row, at
     * most a day; the count stops at 20 and a success clears it. With no words yet, the built-in ones show.
     */
    @Test
    public void failedFetchesBackOffAndTheBuiltInCategoriesShow() throws Exception {
        // A stored server time newer than the stub's own makes the stub refuse, so this fetch
        // fails.
        ime.getSharedPreferences("emoji_cata", 0).edit().putLong("serverTime", 1800000000000L).apply();
        startInput("com.example.editor");
        EmojiGifView view = gifTab();
        waitForCatalogue(view);
        EmojiCatalog catalog = EmojiCatalog.loadCatalog();
        assertEquals(1, catalog.errorCount);
        // The back-off is stored as an earlier saveTime. One error means a 2 hour wait, so
        // saveTime is set to now - 22 h and the 24 h refresh comes due in 2 h.
        assertEquals(22 * HOUR, System.currentTimeMillis() - catalog.saveTime, 60000);
        assertEquals(1, ime.getSharedPreferences("emoji_cata", 0).getInt("errCnt", 0));
        GridView categories = page(view, 1);
        // With no fetched words, the 6 built-in categories show instead of the 7 fetched ones.
        assertEquals(6, categories.getAdapter().getCount());
        assertEquals("https://media.giphy.com/media/4VlbCwmZlV2U0/200.gif",
                ((Data) categories.getAdapter().getItem(0)).gifUrl);

        // Straight after a failure the back-off is still running, so no fetch starts.
        view.fetchCategories();
        assertFalse(view.isFetching);
        catalog.saveTime = 0;
        view.fetchCategories();
        waitForCatalogue(view);
        assertEquals(2, catalog.errorCount);
        // Two errors mean 2 × 2 = 4 hours, so saveTime is now - 20 h.
        assertEquals(20 * HOUR, System.currentTimeMillis() - catalog.saveTime, 60000);

        // From 19, one failure makes 20 and the next one keeps it at 20. 20 × 2 = 40 hours is
        // capped at a day, so saveTime is now.
        catalog.errorCount = 19;
        catalog.saveTime = 0;
        view.fetchCategories();
        waitForCatalogue(view);
        catalog.saveTime = 0;
        view.fetchCategories();
        waitForCatalogue(view);
        assertEquals(20, catalog.errorCount);
        assertEquals(0, System.currentTimeMillis() - catalog.saveTime, 60000);

        // Clearing the server time lets the stub answer. The success resets the count and replaces
        // the built-in categories.
        catalog.serverTime = 0;
        catalog.saveTime = 0;
        view.fetchCategories();
        waitForCatalogue(view);
        assertEquals(0, catalog.errorCount);
        assertEquals(7, page(view, 1).getAdapter().getCount());
    }

    // G2
    @Test
    public void tabsShowRecentCategoriesTrendingAndLocalGifsAndACategoryOpens() throws Exception {
        startInput("com.example.editor");
        List<Data> recent = Arrays.asList(new Data(CDN + "hug-bear/200.gif", CDN + "hug-bear/giphy.mp4",
                CDN + "hug-bear/giphy.gif", 0, 3, 0, "recent"));
        prefs.edit().putString("recent_gifs", JsonUtils.toJson(recent)).apply();
        // notes.txt is not a GIF and must be skipped. The two GIFs' modification times set their
        // order, with the newer one first.
        File dir = new File(Environment.getExternalStorageDirectory(), ".ExampleGif/Gif");
        dir.mkdirs();
        byte[] gif = StubServer.data("gif/placeholder.gif");
        File older = new File(dir, "older.gif");
        File newer = new File(dir, "newer.gif");
        Files.write(older.toPath(), gif);
        Files.write(newer.toPath(), gif);
        Files.write(new File(dir, "notes.txt").toPath(), gif);
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        EmojiGifView view = gifTab();
        waitForCatalogue(view);

        assertEquals(CDN + "hug-bear/200.gif", ((Data) page(view, 0).getAdapter().getItem(0)).gifUrl);
        // The count includes the trailing loading cell.
        List<Data> trending = cells(page(view, 2), 8);
        assertEquals(CDN + "hi-wave/200.gif", trending.get(0).gifUrl);
        assertEquals(CDN + "lol-laugh/giphy.mp4", trending.get(5).mp4Url);
        assertEquals(CDN + "cat-keyboard/giphy.gif", trending.get(6).gifSourceUrl);
        // The local page is looked up only after the pager moves to it, because page() finds only
        // pages the pager has created.
        view.viewPager.setCurrentItem(3);
        idle();
        GridView local = page(view, 3);
        assertEquals(2, local.getAdapter().getCount());
        assertEquals("file://" + newer.getPath(), ((Data) local.getAdapter().getItem(0)).gifUrl);

        view.viewPager.setCurrentItem(1);
        idle();
        GridView categories = page(view, 1);
        View cat = categories.getAdapter().getView(3, null, categories);
        // The click goes to the cell's image, not to the cell itself.
        cat.findViewById(R.id.gif_image).performClick();
        idle();
        assertEquals("Cat", view.queryText.getText().toString());
        assertEquals(View.VISIBLE, view.categoryContainer.getVisibility());
        assertEquals(View.VISIBLE, view.backLayout.getVisibility());
        // Category pages are tagged with the category's position, and position 3 is the Cat
        // category tapped above.
        final View catPage = view.categoryPager.findViewWithTag(3);
        List<Data> cats = cells((GridView) catPage.findViewById(R.id.grid_view), 3);
        assertEquals(CDN + "hello-cat/200.gif", cats.get(0).gifUrl);
        assertEquals(CDN + "cat-keyboard/200.gif", cats.get(1).gifUrl);
    }

    // G3
    @Test
    public void gifsAreSearchedByTextByARandomWordAndByEmoji() throws Exception {
        startInput("com.example.editor");
        final EmojiGifView view = gifTab();
        waitForCatalogue(view);

        // Tapping the search layout makes this tab the keyboard's search listener, so typed
        // queries reach onSearchQuery.
        view.findViewById(R.id.emoji_search_layout).performClick();
        assertSame(view, KeyboardThemes.getInstance().getSearchListener());
        view.onSearchQuery("cat");
        List<Data> found = cells(view.gridView, 3);
        assertEquals(CDN + "hello-cat/200.gif", found.get(0).gifUrl);
        assertEquals("cat", view.queryText.getText().toString());
        assertEquals(View.VISIBLE, view.gridView.getVisibility());
        assertEquals(View.GONE, view.gifContainer.getVisibility());

        // With no results the toolbar comes back and the grid is hidden behind the message.
        view.onSearchQuery("nothing like it");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.toolbarView.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, view.gridView.getVisibility());
        assertEquals(ime.getString(R.string.search_no_results), view.progressHelper.messageView.getText().toString());

        view.findViewById(R.id.back_layout).performClick();
        idle();
        assertEquals(View.GONE, view.gridView.getVisibility());
        assertEquals(View.VISIBLE, view.viewPager.getVisibility());

        view.findViewById(R.id.random_button).performClick();
        String word = view.queryText.getText().toString();
        // The random button fills the query with one of the built-in search words.
        assertTrue(Arrays.asList(EmojiGifView.searchWords).contains(word));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one cell means results arrived beyond the loading cell.
                return view.gridView.getAdapter().getCount() > 1;
            }
        });

        view.findViewById(R.id.emoji_search_button).performClick();
        idle();
        GifPopup popup = GifPopup.getInstance();
        assertTrue(popup.isShowing());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView emojis = (GridView) window.getContentView().findViewById(R.id.gif_emoji_grid);
        View tearsOfJoy = emojis.getAdapter().getView(1, null, emojis);
        // The emoji cell's tag is the words searched when it is tapped.
        assertEquals("tears of joy", tearsOfJoy.getTag());
        tearsOfJoy.performClick();
        // Picking an emoji closes the popup and searches by its words.
        assertFalse(popup.isShowing());
        List<Data> byEmoji = cells(view.gridView, 2);
        assertEquals(CDN + "lol-laugh/200.gif", byEmoji.get(0).gifUrl);
        assertEquals("tears of joy", view.queryText.getText().toString());
    }

    /** Waits for the next activity the input method starts. */
    private Intent started() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(ime).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity consumes the intent, so the next call to started() waits for a
        // new one.
        return shadowOf(ime).getNextStartedActivity();
    }

    private static byte[] streamBytes(Intent intent) throws Exception {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a file URI, read straight from its path.
        return Files.readAllBytes(new File(uri.getPath()).toPath());
    }

    /** Taps the GIF cell at the position, as its grid shows it. */
    private static void tap(GridView grid, int position) {
        // The cell is built by the adapter outside the grid, and its own click listener does the
        // tap.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
    }

    // G4
    @Test
    public void aTappedGifIsDownloadedAndSharedToTheEditorAppAndKeptInRecents() throws Exception {
        startInput("com.facebook.orca");
        EmojiGifView view = gifTab();
        waitForCatalogue(view);
        view.onSearchQuery("love");
        List<Data> found = cells(view.gridView, 3);

        tap(view.gridView, 1);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The share intent is aimed at the editor's package, with the GIF file as its stream.
        assertEquals("com.facebook.orca", share.getPackage());
        assertArrayEquals(StubServer.data("gif/placeholder.gif"), streamBytes(share));

        List<Data> recent = JsonUtils.parseGifs(prefs.getString("recent_gifs", null));
        assertEquals(1, recent.size());
        assertEquals(found.get(1).gifUrl, recent.get(0).gifUrl);
        assertEquals("recent", recent.get(0).categoryKeyword);
    }

    /** Video apps get each GIF's own MP4; other apps get the URL reported, but not a local file's. */
    @Test
    public void videoAppsGetTheMp4AndOtherAppsTheUrl() throws Exception {
        startInput("com.whatsapp");
        EmojiGifView view = gifTab();
        waitForCatalogue(view);
        view.onSearchQuery("love");
        List<Data> found = cells(view.gridView, 3);

        tap(view.gridView, 0);
        Intent first = started();
        tap(view.gridView, 1);
        Intent second = started();
        assertEquals("video/*", first.getType());
        assertEquals("com.whatsapp", first.getPackage());
        assertArrayEquals(StubServer.data("gif/placeholder.mp4"), streamBytes(second));
        // Each GIF is written to its own file, so two taps give two different stream URIs.
        assertNotEquals(first.getParcelableExtra(Intent.EXTRA_STREAM), second.getParcelableExtra(Intent.EXTRA_STREAM));

        startInput("com.example.editor");
        ShadowLog.clear();
        tap(view.gridView, 0);
        // An editor that is not a known share target gets no activity. The GIF URL is only logged
        // under the "iKeyboard" tag.
        assertNull(shadowOf(ime).peekNextStartedActivity());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("iKeyboard")) {
            reported |= item.msg.equals("Share Gif: " + found.get(0).gifUrl);
        }
        assertTrue(reported);

        view.onSearchQuery("love");
        cells(view.gridView, 3);
        // A fresh adapter holding only a local file: such a GIF is refused with a toast instead of
        // shared.
        view.gridView.setAdapter(new GifAdapter(ime, view.itemClickListener));
        ((GifAdapter) view.gridView.getAdapter()).setItems(Arrays.asList(new Data("file:///sdcard/a.gif", "",
                "file:///sdcard/a.gif", 0, 0, 0, null)));
        tap(view.gridView, 0);
        assertEquals(ime.getString(R.string.tips_funny_gifs_can_not_be_shared), ShadowToast.getTextOfLatestToast());
    }
}
