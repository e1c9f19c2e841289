package com.bralerix.inputmethod.keyboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.hashtag.HashTagDetailView;


/**
 * The keyboard's panel controller: which panel the input view shows (letters area, emoji container, hashtag bar
 * and detail, utility panel) and the hand-offs between them. One instance per process.
 */
public final class KeyboardThemes {
    private static final KeyboardThemes INSTANCE = new KeyboardThemes();

    public static KeyboardThemes getInstance() {
        return INSTANCE;
    }

    private KeyboardThemes() {
    }

    // start and keyboard

    // toolbar and settings

    // emoji panel

    /** The emoji container covers the keyboard area at its last chosen tab. */
    public void showEmojiPanel() {
        // The container is made visible before show() runs.
        LatinIME.instance.emojiContainer.setVisibility(View.VISIBLE);
        LatinIME.instance.emojiContainer.show();
    }

    /** Back to letters: the container goes and the keyboard area shows what lies beneath it. */
    public void hideEmojiPanel() {
        // GONE rather than INVISIBLE, so the container also gives up its layout space.
        LatinIME.instance.emojiContainer.setVisibility(View.GONE);
    }

    /** The keyboard area of the input view, where the panels and their popups show; null without a keyboard. */
    public View getKeyboardView() {
        // This is the only method here that tolerates no running LatinIME.instance. The others
        // expect one.
        return LatinIME.instance == null ? null : LatinIME.instance.keyboardView;
    }

    // GIF panel

    private com.android.inputmethod.latin.plugin.SearchListener searchListener;

    /** The panel that takes the next query of the toolbar's search field; the GIF tab sets itself when its search box is tapped. */
    public void setSearchListener(com.android.inputmethod.latin.plugin.SearchListener listener) {
        searchListener = listener;
    }

    public com.android.inputmethod.latin.plugin.SearchListener getSearchListener() {
        return searchListener;
    }

    // stickers

    // hashtag
    private HashTagDetailView hashTagDetail;
    private boolean hashTagBarShown;
    private String hashTagKeyword = "";

    /** The menu row's hashtag button: the bar slides in, for the word before the cursor. */
    public void showHashtagPanel() {
        LatinIME ime = LatinIME.instance;
        // The keyword is fixed here. After editHashTag clears it, getHashTagKeyword reads it
        // again.
        hashTagKeyword = lastWord(ime.getCurrentInputConnection());
        // Set before showing, so that an onHashTagBarHidden still pending from an earlier close
        // leaves the bar visible.
        hashTagBarShown = true;
        ime.hashTagBar.setVisibility(View.VISIBLE);
        ime.hashTagBar.show();
    }

    /** The word read when # was tapped, or after an edit the word then before the cursor. */
    public String getHashTagKeyword() {
        // null is the marker set by editHashTag. An empty keyword counts as read and is not read
        // again.
        if (hashTagKeyword == null) {
            hashTagKeyword = lastWord(LatinIME.instance.getCurrentInputConnection());
        }
        return hashTagKeyword;
    }

    /** A tab or the search button of the bar: the detail panel covers the keyboard area at that category. */
    public void showHashTagDetail(int index, String keyword) {
        LatinIME ime = LatinIME.instance;
        // A view built with an earlier service instance is replaced, because a view belongs to the
        // context it was created with.
        if (hashTagDetail == null || hashTagDetail.getContext() != ime) {
            hashTagDetail = new HashTagDetailView(ime);
        }
        // Attached only once. A later call while the panel is open just switches its tab.
        if (hashTagDetail.getParent() == null) {
            ime.keyboardView.addView(hashTagDetail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        hashTagDetail.selectTab(index, keyword);
    }

    public void closeHashTagDetail() {
        // Does nothing when the panel was never created or is already closed.
        if (hashTagDetail != null && hashTagDetail.getParent() != null) {
            ((ViewGroup) hashTagDetail.getParent()).removeView(hashTagDetail);
        }
    }

    /** The keyword is edited on the letters: the panel closes, the bar stays and next searches the edited word. */
    public void editHashTag() {
        closeHashTagDetail();
        hashTagKeyword = null;
    }

    /** The bar's close button; onHashTagBarHidden follows when its slide-out ends. */
    public void hideHashTagBar() {
        // Only the flag changes here. The view is hidden later, in onHashTagBarHidden, and only if
        // no show came in between.
        hashTagBarShown = false;
    }

    public void onHashTagBarHidden() {
        if (!hashTagBarShown && LatinIME.instance != null) {
            LatinIME.instance.hashTagBar.setVisibility(View.GONE);
        }
    }

    /** A result is sent: its text goes into the editor, a space apart from the text before the cursor. */
    public void commitHashTag(String text, int category) {
        InputConnection ic = LatinIME.instance.getCurrentInputConnection();
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(1, 0);
        // No space is added at the start of the text, after whitespace, or without an input
        // connection. Example: with "hello" before the cursor, "#cat" commits as " #cat".
        boolean apart = TextUtils.isEmpty(before) || Character.isWhitespace(before.charAt(0));
        LatinIME.instance.onTextInput(apart ? text : " " + text);
    }

    public void onHashTagCommitted() {
        closeHashTagDetail();
    }

    private static String lastWord(InputConnection ic) {
        // Only the last 64 characters before the cursor are read.
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(64, 0);
        // Trimming first keeps trailing spaces from producing an empty last word. Example: "see
        // you #soon " gives "soon", and empty text gives "".
        String[] words = before == null ? new String[0] : before.toString().trim().split("\\s+");
        // Every # is removed, not only a leading one.
        return words.length == 0 ? "" : words[words.length - 1].replace("#", "");
    }

    /** The hashtag panel covers the keyboard: the menu and the hide button wait. */
    public boolean isBusy() {
        // Busy exactly while the detail panel is attached to a parent.
        return hashTagDetail != null && hashTagDetail.getParent() != null;
    }

    // themes and popups

    /** The built-in keyboard themes; the first is the default and the fallback theme. */
    public static final KeyboardTheme[] THEMES = {
            new KeyboardTheme("AndroidBlack", com.ixlefen.ikeyboard.R.style.KeyboardTheme_AndroidBlack),
            new KeyboardTheme("AndroidWhite", com.ixlefen.ikeyboard.R.style.KeyboardTheme_AndroidWhite),
    };
}
