package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.inputmethodservice.InputMethodService;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.android.inputmethod.latin.plugin.EmojiDownloadToolbar;
import com.android.inputmethod.latin.plugin.PluginPanelView;
import com.android.inputmethod.latin.plugin.SuggestionMenuView;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.download.log.DebugLog;
import com.bralerix.ikeyboarduirestruct.view.SearchEditText;
import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.inputmethod.keyboard.hashtag.HashTagBar;
import com.bralerix.inputmethod.utilitypanel.UtilPanelView;
import com.bralerix.popup.PopupManager;
import com.bralerix.popup.RainPopup;
import com.bralerix.sound.KeySoundPlayer;
import com.bralerix.sound.SoundKeyType;
import com.bralerix.theme2.ThemeManager;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.keyboard.emoji.EmojiContainerView;
import com.bralerix.inputmethod.keyboard.emoji.EmojiPopupHelper;

import java.io.File;
import java.util.Locale;

/**
 * The input method service. Its input view holds the panels of the keyboard (toolbar strip, emoji/GIF/sticker
 * container, utility panel, hashtag bar); what they type is committed to the current input connection, or to the
 * toolbar's search field while that is attached. The letter keyboard itself is not part of this app's tree.
 */
public class LatinIME extends InputMethodService implements KeyboardActionHandler {
    /**
     * Sent through the local broadcast manager by reloadDictionaries.
     */
    public static final String ACTION_DICTIONARY_CHANGED = "com.ixlefen.ikeyboard.dictionary_changed";

    /**
     * These key codes are negative so they cannot clash with characters; onCodeInput commits only
     * positive codes.
     */
    public static final int CODE_DELETE = -5;
    /** The emoji container's ABC button: back to the letters. */
    public static final int CODE_SWITCH_ALPHA = -3;

    /** The running input method, set in onCreate and cleared in onDestroy. */
    public static LatinIME instance;
    /**
     * The application context, set in onCreate and never cleared.
     */
    public static Context appContext;

    /** The package of the editor the keyboard is typing into. */
    public String editorPackageName;

    public int layoutMode;
    public int keyboardHeightMode;

    private LinearLayout inputView;
    /** The keyboard area of the input view, where the panels show. */
    public MainKeyboardView keyboardView;
    /** The hashtag bar above the toolbar strip, hidden until the menu row's hashtag button. */
    public HashTagBar hashTagBar;
    /** The emoji/emoticon/art/GIF/sticker container over the keyboard area; KeyboardThemes shows and hides it. */
    public EmojiContainerView emojiContainer;
    private InputConnection searchConnection;
    private SuggestionStripView strip;
    private File emojiDictionary;
    /** Plays the key sounds: the system's keypress effects at the default volume. */
    public KeySoundPlayer keySoundPlayer;

    /**
     * Registered in onCreate for this package's new-dictionary action and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver dictionaryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadDictionaries();
        }
    };

    /** The themes ask the keyboard to hide when its current theme was removed. */
    private final BroadcastReceiver hideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideWindow();
        }
    };

    /**
     * Passes each changed key to the strip's panel; before the input view is built there is no
     * strip and the change is dropped.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    if (strip != null) {
                        strip.getPanel().onSettingChanged(key);
                    }
                }
            };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The action is the package name plus ".dictionarypack.aosp.newdict".
        IntentFilter newDictionary = new IntentFilter(getPackageName() + ".dictionarypack.aosp.newdict");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver gets an export flag; NOT_EXPORTED limits it to
            // broadcasts from this app and the system.
            registerReceiver(dictionaryReceiver, newDictionary, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dictionaryReceiver, newDictionary);
        }
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(settingsListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(hideReceiver, new IntentFilter("LocalBroadcast_HIDE_KEYBAORD"));
        keySoundPlayer = new KeySoundPlayer((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        keySoundPlayer.setVolume(-1);
        // The dictionary state and its broadcast exist before any input view is built.
        reloadDictionaries();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(dictionaryReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideReceiver);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(settingsListener);
        // Cleared only after the receivers are gone, so no callback runs against a service that
        // has left.
        instance = null;
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        // Each call builds a new view tree, and the panel fields then point at the newest one.
        inputView = new LinearLayout(this);
        inputView.setOrientation(LinearLayout.VERTICAL);
        // theme: the keyboard's background, or the default one where the theme has none
        FontSettings.themeChanged = false;
        Drawable background = ThemeManager.getInstance().getCurrentTheme().getDrawableAttribute(null, "keyboard_background", -1);
        inputView.setBackgroundDrawable(background != null ? background : getResources().getDrawable(R.drawable.default_keyboard_bg));
        // The built-in themes have no text colour of their own (0); their strip uses the default suggestion colour.
        int textColor = ThemeManager.getInstance().getCurrentTheme().getTextColor();
        // This value is static, so every panel view shares the last theme's colour.
        PluginPanelView.themeColor = textColor != 0 ? textColor : getResources().getColor(R.color.suggested_word_color_default);
        // panels: hashtag bar
        hashTagBar = new HashTagBar(this, null);
        hashTagBar.setVisibility(View.GONE);
        inputView.addView(hashTagBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // panels: toolbar strip
        strip = new SuggestionStripView(this);
        inputView.addView(strip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height)));
        keyboardView = new MainKeyboardView(this);
        // The width is capped at the screen width by KeyboardSize.
        inputView.addView(keyboardView, new LinearLayout.LayoutParams(KeyboardSize.getWidth(getResources(), this), KeyboardSize.getHeight(this)));
        // panels: emoji container
        FontSettings.loadEmojiFont(this);
        EmojiPopupHelper.loadRecentEmojis(this);
        emojiContainer = (EmojiContainerView) LayoutInflater.from(this).inflate(R.layout.emoji_container_view,
                keyboardView, false);
        emojiContainer.setKeyboard(this);
        emojiContainer.setVisibility(View.GONE);
        keyboardView.addView(emojiContainer);
        // panels: utility panel
        keyboardView.addView(new UtilPanelView(this), 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return inputView;
    }

    /** Builds the input view again, e.g. after the keyboard size or theme changed. */
    public void reloadKeyboard() {
        // Runs only once the system has built an input view; before that, onCreateInputView runs
        // anyway.
        if (inputView != null) {
            setInputView(onCreateInputView());
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // A null EditorInfo leaves the package null.
        editorPackageName = attribute == null ? null : attribute.packageName;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (FontSettings.themeChanged) {
            // a theme was applied since the keyboard was built
            reloadKeyboard();
        }
        if (strip != null) {
            SuggestionMenuView menu = strip.getMenuView();
            menu.setKeyboardView(keyboardView);
            // The promo depends on the editor's package, so this runs on every start.
            menu.showPromoForPackage(editorPackageName);
            menu.updateCardButton();
        }
        if (emojiContainer != null) {
            // Every start of the input view shows the emoji panel once the container exists.
            KeyboardThemes.getInstance().showEmojiPanel();
        }
        // popups: the rain over the keyboard once it is on screen, then the promo card (no rain while it is off)
        if (keyboardView != null) {
            // Posted so that the popup is placed only after the keyboard view is attached and laid
            // out.
            keyboardView.post(new Runnable() {
                @Override
                public void run() {
                    PopupManager.getInstance().show(keyboardView, RainPopup.getInstance());
                }
            });
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        if (strip != null) {
            // The next opening starts with the menu closed and the panel on its first page.
            strip.getMenuView().dismissMenu();
            strip.getPanel().resetCurrentPage();
        }
        // When the keyboard hides, the search field loses the keys, so the next editor gets them.
        detachSearchInput();
        super.onFinishInputView(finishingInput);
    }

    public String getAutoText() {
        return FontSettings.getAutoText(PreferenceManager.getDefaultSharedPreferences(this));
    }

    /** The main dictionary of the keyboard's language, plus the emoji dictionary while it is on and downloaded. */
    public int getEnabledDictionaryCount() {
        // 1 or 2 only, depending on whether reloadDictionaries found the emoji dictionary.
        return emojiDictionary == null ? 1 : 2;
    }

    /** Loads the dictionaries that are on, then tells the toolbar. */
    void reloadDictionaries() {
        File dict = new File(EmojiDownloadToolbar.dictPath);
        // The emoji dictionary counts only when it is switched on and the file exists; otherwise
        // it is null and the count is 1.
        emojiDictionary = FontSettings.isEmojiDictEnabled() && dict.exists() ? dict : null;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_DICTIONARY_CHANGED));
    }

    @Override
    public InputConnection getCurrentInputConnection() {
        // Every typing path goes through here. While a search field is attached, it takes the
        // keys, the text and the deletes.
        if (searchConnection != null) {
            return searchConnection;
        }
        return super.getCurrentInputConnection();
    }

    /** Types into the toolbar's search field instead of the editor until detachSearchInput(). */
    public void attachSearchInput(SearchEditText field) {
        // The field's own connection replaces the editor's until detachSearchInput.
        searchConnection = field.onCreateInputConnection(field.getEditorInfo());
    }

    public void detachSearchInput() {
        searchConnection = null;
    }

    /** Sends a down and up event of the key code to the current input connection. */
    public void sendKeyCode(int keyCode) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

    /** Records a message about the current input session. */
    public void report(String message) {
        DebugLog.log(message);
    }

    @Override
    public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        // Delete, space and newline have their own sounds; every other code, negative ones
        // included, plays the standard sound.
        keySoundPlayer.playKey(primaryCode == CODE_DELETE ? SoundKeyType.DELETE : primaryCode == ' ' ? SoundKeyType.SPACE
                : primaryCode == '\n' ? SoundKeyType.ENTER : SoundKeyType.STANDARD);
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y) {
        if (primaryCode == CODE_SWITCH_ALPHA) {
            KeyboardThemes.getInstance().hideEmojiPanel();
            return;
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (primaryCode == CODE_DELETE) {
            CharSequence selected = ic.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                // An emoji outside the BMP is two chars; delete the whole code point.
                CharSequence before = ic.getTextBeforeCursor(2, 0);
                boolean pair = before != null && before.length() == 2
                        && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
                ic.deleteSurroundingText(pair ? 2 : 1, 0);
            } else {
                // Committing "" replaces the selection, which deletes it.
                ic.commitText("", 1);
            }
        } else if (primaryCode > 0) {
            // Code points above 0xFFFF become two chars. A value above 0x10FFFF throws.
            ic.commitText(new String(Character.toChars(primaryCode)), 1);
        }
    }

    @Override
    public void onReleaseKey(int primaryCode, boolean withSliding) {
    }

    @Override
    public void onTextInput(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && text != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void onKeyRepeat() {
        // Each repeat deletes one code point, or the selection.
        onCodeInput(CODE_DELETE, -1, -1);
    }
}
