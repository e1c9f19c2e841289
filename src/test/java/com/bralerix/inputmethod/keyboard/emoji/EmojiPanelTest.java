package com.bralerix.inputmethod.keyboard.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LatinIMETest;
import com.android.inputmethod.latin.settings.FontConstants;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.inputmethod.keyboard.gif.EmojiGifView;
import com.bralerix.inputmethod.utilitypanel.UtilPanelView;
import com.ixlefen.ikeyboard.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {
    private EditText field;
    private LatinIME ime;
    private SharedPreferences prefs;

    /** The input method over a text field, its input view under the field, as the system shows them. */
    @Before
    public void setUp() throws Exception {
        EmojiView.releaseCaches();
        EmojiPopupHelper.popup = null;
        EmojiPopupHelper.skinTonePopup = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(activity);
        root.addView(field);
        activity.setContentView(root);
        ime = LatinIMETest.startOver(field);
        root.addView(ime.onCreateInputView());
        prefs = PreferenceManager.getDefaultSharedPreferences(ime);
    }

    /** A tab of the emoji panel, made and shown the way EmojiContainerView makes and selects its tabs. */
    @SuppressWarnings("unchecked")
    private <T extends EmojiUnicodeBaseView> T tab(int layout) {
        T view = (T) LayoutInflater.from(ime).inflate(layout, null);
        view.setInputHandler(ime);
        ime.keyboardView.addView(view);
        view.refreshAdapter();
        view.setVisibility(View.VISIBLE);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the text, searched depth first. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GridView grid(EmojiView view, int page) {
        return (GridView) view.viewPager.findViewWithTag("gridview" + page);
    }

    /** The tab the container shows, after a touch on the bar button of the id (0: none). */
    private View shownTab(int button) {
        if (button != 0) {
            ime.emojiContainer.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            idle();
        }
        ViewGroup tabs = (ViewGroup) ime.emojiContainer.findViewById(R.id.emoji_content_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void containerShowsAtInputStartSwitchesTabsDeletesAndGoesBackToLetters() {
        ime.onStartInputView(new EditorInfo(), false);
        idle();
        assertTrue(ime.emojiContainer.isShown());
        assertTrue(shownTab(0) instanceof EmojiView);
        assertTrue(shownTab(R.id.emoticon_btn) instanceof EmoticonView);
        assertTrue(shownTab(R.id.emoji_art_btn) instanceof EmojiArtView);
        assertTrue(shownTab(R.id.gif_btn) instanceof EmojiGifView);
        View emoji = shownTab(R.id.emoji_btn);

        ime.onTextInput("ab");
        emoji.findViewById(R.id.emoji_delete).performClick();
        assertEquals("a", field.getText().toString());

        ((ViewGroup) ime.emojiContainer.findViewById(R.id.emoji_tab_bar)).getChildAt(0).performClick();
        assertFalse(ime.emojiContainer.isShown());
        assertTrue(ime.keyboardView.getChildAt(0) instanceof UtilPanelView && ime.keyboardView.getChildAt(0).isShown());
    }

    /** A touch held on a tab's delete key deletes once, then again every interval until release. */
    @Test
    public void holdingDeleteRepeatsIt() throws Exception {
        ime.onStartInputView(new EditorInfo(), false);
        idle();
        ime.onTextInput("abcdefghij");
        View delete = shownTab(0).findViewById(R.id.emoji_delete);
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1000);
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(field.length() < 8);
    }

    /** A cancelled touch on the delete key ends its repeat as a release does. */
    @Test
    public void cancelledDeleteStopsRepeating() throws Exception {
        ime.onStartInputView(new EditorInfo(), false);
        idle();
        ime.onTextInput("abcdefghij");
        View delete = shownTab(0).findViewById(R.id.emoji_delete);
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Thread.sleep(1000);
        assertEquals("abcdefghi", field.getText().toString());
    }

    @Test
    public void pickedEmojiIsCommittedAndHeadsTheRecents() {
        EmojiView emoji = tab(R.layout.emoji_palette_view);
        find(grid(emoji, 1), "\uD83D\uDE00").performClick();
        find(grid(emoji, 1), "\uD83D\uDE02").performClick();
        find(grid(emoji, 1), "\uD83D\uDE00").performClick();

        assertEquals("\uD83D\uDE00\uD83D\uDE02\uD83D\uDE00", field.getText().toString());
        assertEquals("[128512,128514]", prefs.getString("emoji_recent_keys", null));
        assertEquals(2, grid(emoji, 0).getAdapter().getCount());

        emoji.findViewById(R.id.emoji_delete).performClick();
        assertEquals("\uD83D\uDE00\uD83D\uDE02", field.getText().toString());
    }

    /** Stored recents (code points and texts) fill the recent page; what no page holds is left out. */
    @Test
    public void storedRecentsComeBackOnTheRecentPage() {
        prefs.edit().putString("emoji_recent_keys", "[128514,\":-) \",128512,1114111]").apply();
        EmojiView.releaseCaches();
        EmojiView emoji = tab(R.layout.emoji_palette_view);
        GridView recents = grid(emoji, 0);
        assertEquals(3, recents.getAdapter().getCount());

        find(recents, ":-) ").performClick();
        assertEquals(":-) ", field.getText().toString());
        assertEquals("[\":-) \",128514,128512]", prefs.getString("emoji_recent_keys", null));
    }

    /** ☝ is the first emoji that takes a tone; its tone is kept like every other. */
    @Test
    public void longPressOffersSkinTonesAndTheChosenToneIsKept() {
        FontSettings.setFont(ime, FontConstants.UNICODE_FONT);
        EmojiView.releaseCaches();
        EmojiView emoji = tab(R.layout.emoji_palette_view);
        GridView people = grid(emoji, 1);
        people.setSelection(53);
        idle();
        View finger = people.findViewWithTag(0x261D);
        assertTrue(finger.performLongClick());
        idle();
        PopupWindow tones = EmojiPopupHelper.skinTonePopup;
        assertTrue(tones.isShowing());

        tones.getContentView().findViewById(R.id.emoji_tone_2).performClick();
        assertEquals("\u261D\uD83C\uDFFC", field.getText().toString());
        assertFalse(tones.isShowing());
        assertEquals(0x1F3FC, prefs.getInt("PREF_EMOJI_MASK_KEYS" + 0x261D, 0));

        finger.performClick();
        assertEquals("\u261D\uD83C\uDFFC\u261D\uD83C\uDFFC", field.getText().toString());
    }

    @Test
    public void emojiFontOfferInstallsWaitsOrActivatesThePlugIn() {
        EmojiView emoji = tab(R.layout.emoji_palette_view);
        View offer = grid(emoji, 1).findViewWithTag("emoji_emoji");

        offer.performClick();
        idle();
        Button install = (Button) EmojiPopupHelper.popup.getContentView().findViewById(R.id.emoji_download_install);
        assertEquals("Install", install.getText().toString());
        install.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + FontConstants.QISI_FONT, store.getDataString());

        offer.performClick();
        idle();
        EmojiPopupHelper.popup.getContentView().findViewById(R.id.emoji_download_cancel).performClick();
        assertFalse(FontSettings.isEmojiFontOfferShown());

        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = FontConstants.QISI_FONT;
        shadowOf(ime.getPackageManager()).installPackage(plugIn);
        offer.performClick();
        idle();
        install = (Button) EmojiPopupHelper.popup.getContentView().findViewById(R.id.emoji_download_install);
        assertEquals("Activate", install.getText().toString());
        install.performClick();
        assertEquals(FontConstants.QISI_FONT, FontSettings.currentFont);
        assertEquals(FontConstants.QISI_FONT, prefs.getString("emoji_font", null));
        assertTrue(EmojiPopupHelper.popup == null);
    }

    @Test
    public void emoticonsArtsAndPuzzleRowsCommitTheirText() {
        EmoticonView emoticons = tab(R.layout.emoticon_view);
        ((View) find(emoticons.viewPager, "(^o^)").getParent()).performClick();
        assertEquals("(^o^)", field.getText().toString());

        field.setText("");
        EmojiArtView arts = tab(R.layout.emoji_art_view);
        String art = EmojiArtCatalog.getInstance().getArtsByResource().get("Love").get(1);
        ((View) find(arts.viewPager, art).getParent()).performClick();
        assertEquals(art, field.getText().toString());

        field.setText("");
        arts.tabIndicator.setCurrentItem(4);
        idle();
        ((View) find(arts.viewPager, "\uD83C\uDF08").getParent()).performClick();
        assertEquals("\uD83C\uDF1E\uD83C\uDF08\uD83C\uDF27", field.getText().toString());
    }

    @Test
    public void artAdPageShowsItsNoAdBox() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(ime.getPackageManager()).installPackage(facebook);
        EmojiArtView arts = tab(R.layout.emoji_art_view);
        arts.tabIndicator.setCurrentItem(2);
        idle();
        View ad = arts.viewPager.findViewById(R.id.ad_fail_container);

        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.VISIBLE, arts.viewPager.findViewById(R.id.ad_fail_retry_click).getVisibility());
        assertEquals(View.GONE, arts.viewPager.findViewById(R.id.loading_view).getVisibility());
        arts.viewPager.findViewById(R.id.ad_fail_retry_click).performClick();
        idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
