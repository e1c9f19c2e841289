package com.bralerix.inputmethod.keyboard.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LatinIMETest;
import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.ixlefen.ikeyboard.R;
import com.zendanex.hashtag.ViewIds;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubs.StubServer;

/** The hashtag bar and its detail panel in LatinIME's input view over a text field, against the stub servers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HashTagBarTest {
    private LatinIME ime;
    private EditText field;
    private View inputView;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        field = new EditText(activity);
        root.addView(field);
        ime = LatinIMETest.startOver(field);
        inputView = ime.onCreateInputView();
        root.addView(inputView);
        // Runs the work the input view posted while it was created, before any test taps it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the word, taps the menu row's hashtag button and the bar's first tab; returns the first result row. */
    private View openYoutubeFor(String typed) throws Exception {
        searchYoutubeFor(typed);
        return firstRow();
    }

    /** Types the word, taps the menu row's hashtag button and the bar's first tab. */
    private void searchYoutubeFor(String typed) {
        ime.onTextInput(typed);
        inputView.findViewById(R.id.suggesstion_hashtag_icon).performClick();
        assertEquals(View.VISIBLE, ime.hashTagBar.getVisibility());
        // The indicator's first child holds the tabs, and tab 0 is the YouTube page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ime.hashTagBar.findViewById(R.id.hashtag_bar_indicator)).getChildAt(0);
        tabs.getChildAt(0).performClick();
    }

    /** Runs the main looper until the panel's YouTube page shows its first row. */
    private View firstRow() throws Exception {
        // At most 1000 turns of 10 ms, about ten seconds. Each turn runs the main looper so
        // results from the stub server reach the list.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) detail().findViewById(ViewIds.recyclerView);
            if (list != null && list.getChildCount() > 0) {
                return list.getChildAt(0);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no results");
    }

    /** Runs the main looper until the panel's YouTube page shows its message panel; returns the message. */
    private String message() throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View panel = detail().findViewById(ViewIds.messageContainer);
            // isShown also needs every ancestor to be visible, so a hidden message panel doesn't
            // count.
            if (panel != null && panel.isShown()) {
                return ((TextView) detail().findViewById(ViewIds.messageView)).getText().toString();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no message");
    }

    /** The detail panel in the keyboard area, or null. */
    private HashTagDetailView detail() {
        // The detail panel is added into the keyboard view while it is open, and is removed when
        // closed, so this gives null.
        for (int i = 0; i < ime.keyboardView.getChildCount(); i++) {
            if (ime.keyboardView.getChildAt(i) instanceof HashTagDetailView) {
                return (HashTagDetailView) ime.keyboardView.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void barTabOpensTheDetailPanelForTheTypedWordAndCloseHidesThem() throws Exception {
        View row = openYoutubeFor("cat");
        assertEquals("cat", detail().keyword);
        assertEquals("Cat compilation 1", ((TextView) row.findViewById(ViewIds.title)).getText().toString());
        assertNotNull(detail().getBackground());
        // The keyboard counts as busy while the panel is open.
        assertTrue(KeyboardThemes.getInstance().isBusy());

        detail().findViewById(R.id.hashtag_close).performClick();
        assertNull(detail());
        ime.hashTagBar.findViewById(R.id.hashtag_bar_close).performClick();
        // Moves the looper clock on a second, so work posted with a delay runs before the bar's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, ime.hashTagBar.getVisibility());
    }

    @Test
    public void firstInputViewTintsTheHashtagIconsWithTheKeyboardColour() throws Exception {
        // A themeColor of 0 counts as not yet set, so the next input view has to set it and copy
        // it to the hashtag bar.
        PluginPanelView.themeColor = 0; // as in a new process
        ime.onCreateInputView();
        assertTrue(HashTagBar.accentColor != 0);
        assertEquals(PluginPanelView.themeColor, HashTagBar.accentColor);
    }

    @Test
    public void wordWithoutResultsAfterOneWithResultsShowsNoResult() throws Exception {
        openYoutubeFor("cat");
        detail().findViewById(R.id.hashtag_close).performClick();
        // The leading space makes zzzz a separate word after the "cat" already in the field. The
        // earlier results must not show for it.
        searchYoutubeFor(" zzzz");
        assertEquals("No results. Try YouTube instead.", message());
    }

    @Test
    public void editedWordIsTheOneSearched() throws Exception {
        openYoutubeFor("cat");
        detail().findViewById(R.id.hashtag_edit).performClick();
        // After the edit button, typed text goes into the keyword, so "s" extends "cat" to "cats".
        ime.onTextInput("s");
        ime.hashTagBar.findViewById(R.id.hashtag_bar_search).performClick();
        assertEquals("cats", detail().keyword);
    }

    @Test
    public void sendPutsTheResultWithItsShortLinkIntoTheFieldApartFromTheTypedWord() throws Exception {
        View row = openYoutubeFor("my cat");
        row.findViewById(ViewIds.send).performClick();
        String text = field.getText().toString();
        // The typed words stay in front, followed by the result's title and its short link.
        assertTrue(text, text.matches("my cat Cat compilation 1 https://goo\\.gl/\\w+"));
        assertNull(detail());
    }

    @Test
    public void tapOnTheNoNetworkMessageRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ime.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the search shows the retry message. The network is restored
        // before the tap so the retry can succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        searchYoutubeFor("cat");
        assertEquals("No network connection. Tap to retry.", message());
        shadowOf(cm).setActiveNetworkInfo(network);
        // a tap on the panel beside the message text
        View panel = detail().findViewById(ViewIds.messageContainer);
        // A down and an up are both needed for the panel to see a tap.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("Cat compilation 1", ((TextView) firstRow().findViewById(ViewIds.title)).getText().toString());
    }

    @Test
    public void firstOpenOfTheBarShowsTheCategoryTip() throws Exception {
        ime.onTextInput("cat");
        inputView.findViewById(R.id.suggesstion_hashtag_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The tip's content is an image view made from the category guide drawable.
        assertEquals(R.drawable.hashtag_guide_category, shadowOf(((ImageView) tip.getContentView()).getDrawable()).getCreatedFromResId());
    }
}
