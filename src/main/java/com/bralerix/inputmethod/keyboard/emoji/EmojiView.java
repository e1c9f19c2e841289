/*
 * Emoji panel that builds an emoji keyboard layout, shares one EmojiPageManager across instances,
 * and shows its pages through EmojiPagerAdapter. A grid click arrives at onEmojiClicked, which
 * either opens the skin-tone popup or commits the key through commitEmojiKey. Committing adds the
 * key to page 0's keyboard, refreshes page 0's grid when another page is on screen, saves the
 * manager state, and then sends text or a key stroke to the input handler. Page changes store the
 * category in the manager and log an analytics event.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.utils.EmojiUtils;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.Key;
import com.bralerix.inputmethod.keyboard.KeyboardBuilder;
import com.bralerix.inputmethod.keyboard.KeyboardSet;
import com.bralerix.inputmethod.keyboard.internal.EmojiKeyboard;
import com.bralerix.utils.PrefUtils;

public final class EmojiView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {

    private static final String LOG_TAG = EmojiView.class.getSimpleName();

    static int columnCount;
    static EmojiKeyboard sizeProvider;
    /**
     * Guards creation of the shared static emojiManager across view instances.
     */
    private static Object lock = new Object();
    static EmojiPageManager emojiManager = null;
    private EmojiPagerAdapter pagerAdapter;
    private int currentPage = 0;

    private KeyboardSet emojiKeyboard;
    View.OnClickListener itemClickListener = new EmojiTagClickListener(this);
    View.OnLongClickListener itemLongClickListener = new EmojiLongClickListener(this);

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.iKeyboardViewStyle);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        EmojiLayoutMetrics layout = new EmojiLayoutMetrics(res, getContext());

        KeyboardBuilder builder = new KeyboardBuilder(getContext(), null);
        builder.setSubtype(((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .getCurrentInputMethodSubtype());
        builder.setKeyboardGeometry(
                com.android.inputmethod.latin.d.KeyboardSize.getWidth(getResources(), getContext()),
                layout.lastPosition
        );

        builder.setOptions(false, false, false, false);
        emojiKeyboard = builder.build();

        // The first view creates the manager. Later views only hand it their new context and
        // keyboard, so cached pages live on until releaseCaches.
        synchronized (lock) {
            if (emojiManager == null) {
                emojiManager = new EmojiPageManager(PreferenceManager.getDefaultSharedPreferences(
                        this.context), this.context, this.emojiKeyboard);
            } else {
                emojiManager.updateKeyboardResources(this.context, this.emojiKeyboard);
            }
        }
    }

    /**
     * Adds the committed key to page 0's keyboard, built for the current screen width, and updates
     * its keys before anything is sent.
     */
    private void commitEmojiKey(Key key, int color) {
        EmojiKeyboard keyboard = emojiManager.getPageKeyboard(
                com.android.inputmethod.latin.d.KeyboardSize.getWidth(getContext().getResources(), getContext()), 0);
        keyboard.addKey(key);
        keyboard.updateKeys();
        // When page 0 is on screen, its grid is not touched here. Otherwise the grid tagged
        // "gridview0", if still attached, is pointed at the updated keyboard and redrawn.
        if (viewPager.getCurrentItem() != 0) {
            String tag = "gridview" + 0;
            GridView grid = (GridView) viewPager.findViewWithTag(tag);

            if (grid != null) {
                EmojiGridAdapter adapter = (EmojiGridAdapter) grid.getAdapter();

                adapter.setKeyboardPage(keyboard);
                adapter.notifyDataSetChanged();
            }
        }
        emojiManager.saveState();

        int code = key.getCode();

        // -4 is the key code for text output
        if (code == -4) {
            // An empty output text falls back to the label, the same rule the grid uses for
            // display.
            if (TextUtils.isEmpty(key.getOutputText())) {
                inputHandler.onTextInput(key.getLabel());
            } else {
                inputHandler.onTextInput(key.getOutputText());
            }
        } else {
            // A color above skinToneBase means a tone was chosen, so the label is committed with
            // that code point appended as one string. Otherwise the key's code goes through
            // sendKeyAction as a full key stroke.
            if (color > EmojiPopupHelper.skinToneBase) {
                inputHandler.onTextInput(key.getLabel() +
                        EmojiUtils.codePointToString(color));
            } else {
                sendKeyAction(code);
            }
        }
    }

    public static void selectPage(int page) {
        if (emojiManager != null) {
            emojiManager.switchToCategory(page);
        }
    }


    /**
     * Clears the static page cache and drops the manager, so the next EmojiView constructor builds
     * a new one.
     */
    public static void releaseCaches() {
        if (emojiManager != null) {
            EmojiPageManager.keyboardCache.clear();
            emojiManager = null;
        }
    }

    @Override
    protected final void setup() {
        super.setup();

        pagerAdapter = new EmojiPagerAdapter(this, emojiManager);

        // ViewPager raises limits below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    /**********************implements of UI control ***********************/

    @Override
    public final void refreshAdapter() {
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        // Setting the adapter again resets the position, so the stored category is restored
        // afterwards.
        viewPager.setCurrentItem(emojiManager.getCategory());
    }

    @Override
    public final void clearAdapter() {
        viewPager.setAdapter(null);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 0 is ViewPager's idle state, so a collection is requested once scrolling settles.
        if (state == 0)
            System.gc();
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(int index) {
        // Stores the category so refreshAdapter can reopen it. The analytics event reports the
        // category one-based, so page 0 is logged as 1.
        emojiManager.setCategory(index);
        AnalyticsLogger.logEvent(getContext(), "keyboard_emoji_emoji", "category", "item", "i", String.valueOf(index + 1));
    }

    public final void onEmojiClicked(View view, Key itemKey) {
        // For a tone-capable key with the emoji font loaded, a missing preference named
        // PREF_EMOJI_MASK_KEYS plus the code opens the skin-tone popup and commits nothing yet. If
        // the preference exists, the tone stored in recentEmojis is committed directly.
        if (((EmojiKey) itemKey).getColorIndex() >= 0 && (FontSettings.fontContext != null)) {
            boolean isMask = false;
            String maskName = "PREF_EMOJI_MASK_KEYS" + itemKey.getCode();
            SharedPreferences mSP = PreferenceManager.getDefaultSharedPreferences(this.context);
            if (mSP != null && !TextUtils.isEmpty(maskName)) {
                isMask = mSP.contains(maskName);
            }
            if (!isMask) {
                EmojiPopupHelper.showSkinTonePopup(this.context, view, itemKey.getCode(), itemClickListener);
                if (!PrefUtils.getBoolean(LatinIME.instance,
                        "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP")) {
                    EmojiPopupHelper.markWhatsAppReminderShown(LatinIME.instance);
                }
            } else {
                int iconIndex = EmojiPopupHelper.recentEmojis.get(((EmojiKey) itemKey).getColorIndex());
                commitEmojiKey(itemKey, iconIndex);
            }
        } else {
            // Without the font, a tone-capable key typed into one specific editor package shows a
            // popup once. The stored flag then blocks the popup, and the key is committed with no
            // tone either way.
            if (((EmojiKey) itemKey).getColorIndex() >= 0) {
                if (LatinIME.instance != null) {
                    if ((LatinIME.instance.editorPackageName != null)
                            && (LatinIME.instance.editorPackageName.equals("com.whatsapp"))
                            && !PrefUtils.getBoolean(LatinIME.instance,
                            "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP")) {
                        EmojiPopupHelper.showWhatsAppPopup(this);
                        PrefUtils.putBoolean(LatinIME.instance, "EMOJIONE_DOWNLOAD_REMINDER_IN_WHATSAPP", true);
                    }
                }
            }
            commitEmojiKey(itemKey, 0);
        }
    }

}
