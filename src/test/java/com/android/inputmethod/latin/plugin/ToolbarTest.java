package com.android.inputmethod.latin.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LatinIMETest;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.utilitypanel.UtilPanelView;
import com.bralerix.search.SearchActivity;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/** Native graphics: the field lays its text out, so the arrow keys move its cursor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolbarTest {
    private EditText field;
    private LatinIME ime;
    private View input;

    /** The input method over a text field, its input view shown under the field, with the given plug-ins. */
    private void start(String... plugins) throws Exception {
        // Set before the input view is built, so the panel's pager holds these bars in this order.
        FontSettings.setPluginOrder(Arrays.asList(plugins));
        // the window has focus, as the system gives it, so the key events of the input method reach the field
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        EditorInfo info = new EditorInfo();
        // The package the hide button reports to the started service, and an app the hashtag promo
        // shows for.
        info.packageName = "com.whatsapp";
        ime = LatinIMETest.startOver(info, field.onCreateInputConnection(info));
        input = ime.onCreateInputView();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        screen.addView(input);
        activity.setContentView(screen);
        // The field takes focus before the input view starts; idle then runs the work the start
        // posted, such as the promo blink.
        field.requestFocus();
        ime.onStartInputView(info, false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the panel's view of the id; its key events reach the field through the main looper. */
    private static void tap(View panel, int id) {
        // performClick runs at once, but the key events the panel sends are posted, so the looper
        // is idled before the field is checked.
        panel.findViewById(id).performClick();
        idle();
    }

    private static void recents(String json) {
        // Recent emojis as JSON: a number is a code point, a string is typed as is, e.g.
        // [128512,":-)"].
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("emoji_recent_keys", json).commit();
    }

    private static TextView emoji(EmojiDownloadToolbar bar, int index) {
        // Only indexes 0 to 4 exist; any other throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.emoji_0, R.id.emoji_1, R.id.emoji_2, R.id.emoji_3, R.id.emoji_4};
        return (TextView) bar.findViewById(ids[index]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagerHoldsTheMenuRowAndTheChosenBarsAndRebuildsOnASettingChange() throws Exception {
        start("Search", "Number Bar");
        PluginPanelView panel = find(input, SuggestionStripView.class).getPanel();
        // the copy of the last page, the menu row, the two bars and a copy of the menu row
        assertEquals(5, panel.pagerAdapter.getCount());
        assertTrue(panel.pagerAdapter.getViewAt(0) instanceof EmojiGridView);
        assertTrue(panel.pagerAdapter.getViewAt(2) instanceof SearchBarView);
        assertEquals(1, panel.pager.getCurrentItem());

        FontSettings.setPluginOrder(Arrays.asList("Selector"));
        // The setting change rebuilds the pager on the main looper.
        idle();
        assertEquals(4, panel.pagerAdapter.getCount());
        assertTrue(panel.pagerAdapter.getViewAt(2) instanceof SelectorBarView);
        panel.selectPage("Selector");
        // With one bar the items are: 0 copy of the bar, 1 menu, 2 the bar, 3 copy of the menu;
        // either position of the bar is even.
        assertEquals(0, panel.pager.getCurrentItem() % 2);
    }

    @Test
    public void menuRowHidesTheKeyboardOpensThePageMenuAndBlinksTheHashtagPromoOnce() throws Exception {
        start();
        SuggestionMenuView menu = find(input, SuggestionMenuView.class);
        // the hashtag promo blinked for the whitelisted editor app, once
        assertEquals(1, FontSettings.getHashtagPromoCount());
        menu.showPromoForPackage("com.example.notes");
        // A second show, for another app, leaves the count at 1.
        assertEquals(1, FontSettings.getHashtagPromoCount());

        menu.findViewById(R.id.suggestion_menu_icon).performClick();
        idle();
        assertTrue(menu.pageMenu.isShowing());
        menu.dismissMenu();
        // Dismissing drops the menu, not just hides it.
        assertNull(menu.pageMenu);

        menu.findViewById(R.id.suggestion_menu_hide).performClick();
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("action_check_saved_message", service.getAction());
        assertEquals("com.whatsapp", service.getStringExtra("package_name"));
    }

    @Test
    public void searchBarTypesIntoItsOwnFieldAndSubmitOpensSearchActivity() throws Exception {
        start("Search");
        SearchBarView search = find(input, SearchBarView.class);
        search.searchTrigger.performClick();
        // While searchActive is set, typed text goes to the search field instead of the editor.
        assertTrue(PluginPanelView.searchActive);
        ime.onTextInput("cats");
        assertEquals("cats", search.searchInput.getText().toString());
        assertEquals("", field.getText().toString());

        // with the manifest check on, an activity the manifest lacks throws ActivityNotFoundException
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search.findViewById(com.android.inputmethod.latin.R.id.search_ico).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cats", started.getStringExtra("keyword"));
        // after the search the keys go to the editor again
        ime.onTextInput("x");
        assertEquals("x", field.getText().toString());
    }

    @Test
    public void editingBarSelectsCopiesCutsPastesAndMovesTheCursor() throws Exception {
        start("Selector");
        SelectorBarView selector = find(input, SelectorBarView.class);
        ime.onTextInput("hello");
        // Each move goes one left: from the end of "hello" (5), two moves leave the cursor at 3.
        selector.moveCursor(true);
        selector.moveCursor(true);
        idle();
        assertEquals(3, field.getSelectionStart());

        // a double tap selects all
        View select = selector.findViewById(com.android.inputmethod.latin.R.id.selector_btn_select);
        // Two clicks in a row count as the double tap.
        select.performClick();
        select.performClick();
        assertEquals(0, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());
        selector.findViewById(com.android.inputmethod.latin.R.id.selector_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        field.setSelection(0, 5);
        selector.findViewById(com.android.inputmethod.latin.R.id.selector_btn_cut).performClick();
        assertEquals("", field.getText().toString());
        selector.findViewById(com.android.inputmethod.latin.R.id.selector_btn_paste).performClick();
        assertEquals("hello", field.getText().toString());
    }

    @Test
    public void numberBarTypesDigitsAndEmojiBarTypesRecentEmojis() throws Exception {
        recents("[128512,\":-)\"]");
        start("Number Bar", "Emoji Bar");
        EmojiGridView numbers = find(input, EmojiGridView.class);
        numbers.findViewById(R.id.emoji_3).performClick();
        numbers.findViewById(R.id.emoji_grid_icon_7).performClick();
        EmojiDownloadToolbar emojis = find(input, EmojiDownloadToolbar.class);
        emoji(emojis, 0).performClick();
        emoji(emojis, 1).performClick();
        assertEquals("37\uD83D\uDE00:-)", field.getText().toString());
        // the rest are the defaults, without repeating a recent one
        assertEquals("\uD83D\uDE0A", emoji(emojis, 2).getText().toString());
    }

    @Test
    public void emojiBarWithOneRecentDefaultFillsTheOtherViewsWithoutRepeats() throws Exception {
        recents("[128523]");
        start("Emoji Bar");
        EmojiDownloadToolbar bar = find(input, EmojiDownloadToolbar.class);
        String shown = "";
        for (int i = 0; i < 5; i++) {
            shown += emoji(bar, i).getText();
        }
        assertEquals("\uD83D\uDE0B\uD83D\uDE0A\uD83D\uDE0E\uD83D\uDE1B\uD83D\uDE1E", shown);
    }

    @Test
    public void emojiDictionaryDownloadsWithProgressThenTogglesPrediction() throws Exception {
        StubServer.start();
        start("Emoji Bar");
        EmojiDownloadToolbar bar = find(input, EmojiDownloadToolbar.class);
        // With no dictionary file the click really downloads; join waits at most ten seconds.
        new File(EmojiDownloadToolbar.dictPath).delete();
        bar.downloadView.performClick();
        // The thread clears downloadTask when it ends, which may be before this line runs.
        DictDownloadThread task = EmojiDownloadToolbar.downloadTask;
        if (task != null) {
            task.join(TimeUnit.SECONDS.toMillis(10));
        }
        idle();
        assertTrue(new File(EmojiDownloadToolbar.dictPath).length() > 0);
        assertEquals(View.VISIBLE, bar.toggleIcon.getVisibility());
        // Before the toggle only the main dictionary is on; turning on the emoji dictionary makes
        // it 2, turning it off again 1.
        assertEquals(1, ime.getEnabledDictionaryCount());

        bar.toggleIcon.performClick();
        idle();
        assertTrue(FontSettings.isEmojiDictEnabled());
        assertEquals(2, ime.getEnabledDictionaryCount());
        bar.toggleIcon.performClick();
        idle();
        assertFalse(FontSettings.isEmojiDictEnabled());
        assertEquals(1, ime.getEnabledDictionaryCount());
    }

    @Test
    public void utilityPanelMovesSelectsCutsCopiesPastesAndDeletes() throws Exception {
        start();
        UtilPanelView panel = find(input, UtilPanelView.class);
        assertNotNull(panel);
        ime.onTextInput("abc");
        // "abc" leaves the cursor at 3; left, left, right puts it at 2.
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnRight);
        assertEquals(2, field.getSelectionStart());
        // in select mode the arrows extend the selection
        tap(panel, R.id.btnSelect);
        // From 2, one left in select mode selects 1 to 2, the "b".
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(panel, R.id.btnSelectAll);
        tap(panel, R.id.btnCopy);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Select all is tapped again because the copy may have changed the selection; cut, paste
        // and one delete leave "ab".
        tap(panel, R.id.btnSelectAll);
        tap(panel, R.id.btnCut);
        assertEquals("", field.getText().toString());
        tap(panel, R.id.btnPaste);
        tap(panel, R.id.btnUtilityDelete);
        assertEquals("ab", field.getText().toString());
    }

    /** A cut of text selected leftwards leaves the cursor where the cut text was. */
    @Test
    public void utilityPanelCutLeavesTheCursorAtTheCut() throws Exception {
        start();
        UtilPanelView panel = find(input, UtilPanelView.class);
        ime.onTextInput("abcd");
        // From the end of "abcd" (4) two lefts give 2; in select mode one more left selects "b" (1
        // to 2), and cutting it leaves the cursor at 1.
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnSelect);
        tap(panel, R.id.btnLeft);
        tap(panel, R.id.btnCut);
        assertEquals("acd", field.getText().toString());
        assertEquals(1, field.getSelectionStart());
    }
}
