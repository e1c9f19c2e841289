/*
 * Hosts the emoji keyboard: a bottom bar of tab buttons and five panels, emoji, emoticon, art, GIF
 * and sticker. onFinishInflate inflates every panel into contentContainer, hidden, tags each bar
 * button with a negative key code and starts on the emoji panel. A touch down on a tab button
 * switches panels through selectTab, which hides the current panel and clears its adapter before
 * refreshing and showing the new one. currentView and currentButton hold the shown pair across
 * hide and show. Other codes, and a click on the switcher button, go to keyboardMode as a full key
 * tap; keyboardMode starts as KeyboardActionHandler.EMPTY until setKeyboard is called.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.d.KeyboardSize;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;
import com.bralerix.inputmethod.keyboard.gif.EmojiGifView;
import com.bralerix.theme2.Theme;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.DrawableUtils;

@SuppressWarnings("unused")
public class EmojiContainerView extends LinearLayout implements  View.OnClickListener, View.OnTouchListener {
    private static final String TAG = EmojiContainerView.class.getSimpleName();
    protected boolean visible = false;
    private boolean enabled   = true;

    /**
     * Created in onFinishInflate and created again by initResources.
     */
    private EmojiLayoutMetrics helper;

    protected int labelDefaultColor = Color.WHITE;
    protected int bottomBgColor = 0x55ff0000;
    protected int bottomIconNormalColor = 0xff00ff00;
    protected int bottomBtnPressedBgColor = 0xffffff00;
    protected int tabIconNormalColor = 0x55ffffff;
    protected int tabIconPressedColor = 0x55ff0000;

    private EmojiUnicodeBaseView emojiView, emoticonView, artView;
    private EmojiGifView gifView;
    /**
     * currentView is the panel now shown. hide leaves it set, so show can restore the same panel.
     */
    private EmojiBaseView stickerView, currentView;
    private LinearLayout tabBar, contentContainer;
    protected ImageButton emojiButton, emoticonButton, gifButton, stickerButton, currentButton;
    private ImageButton artButton;

    /**
     * Receives every forwarded key code; only a non-null argument to setKeyboard replaces it.
     */
    private KeyboardActionHandler keyboardMode   = KeyboardActionHandler.EMPTY;
    protected ColorStateList labelColors;

    private int categoryIconStyle;

    private final int functionalTextColor;
    private Drawable deleteDrawable;
    private Drawable switcherDrawable;
    /**
     * Touch listener placed on the delete keys of the emoji, emoticon and art panels; setKeyboard
     * hands it keyboardMode.
     */
    private final RepeatTouchListener tabHelper;

    public EmojiContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emojiPalettesViewStyle);
    }

    public EmojiContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Color 0 is fully transparent, so only the bar and the panels paint a background.
        setBackgroundColor(0);

        Theme theme = ThemeManager.getInstance().getCurrentTheme();

        final TypedArray emojiKeyboardViewAttr = context.obtainStyledAttributes(
                attrs, R.styleable.EmojiKeyboardView, defStyle, R.style.EmojiKeyboardView);
        emojiKeyboardViewAttr.recycle();

        final TypedArray emojiPaletteAttr = context.obtainStyledAttributes(
                attrs, R.styleable.EmojiPalettesView, defStyle, R.style.EmojiPalettesView);
        labelColors = theme.getColorStateList(emojiPaletteAttr, "emoji_tab_label_color", 0);
        labelDefaultColor = labelColors.getDefaultColor();
        functionalTextColor = theme.getColorAttribute(emojiPaletteAttr, "key_text_color_functional", 1, Color.WHITE);

        categoryIconStyle = theme.getColorAttribute(emojiPaletteAttr, "emojiCategoryIconStyle", 2, 0);

        // Bottom bar colors, looked up by name and EmojiPalettesView index. onFinishInflate uses
        // them for the bar background and setButtonIcons, and the constructor always runs before
        // it, so they are set by then.
        bottomBgColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_bottom_bg_color", 4, 0);
        bottomIconNormalColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_bottom_icon_normal_color", 5, 0);
        bottomBtnPressedBgColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_bottom_btn_pressed_bg_color", 6, 0);
        tabIconNormalColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_tab_icon_normal_color", 7, 0);
        tabIconPressedColor = theme.getColorAttribute(emojiPaletteAttr, "emoji_tab_icon_pressed_color", 8, 0);
        theme.getColorAttribute(emojiPaletteAttr, "isNewThemeFlag", 3, 0);
        enabled = true;

        emojiPaletteAttr.recycle();

        final TypedArray keyboardViewAttr = context.obtainStyledAttributes(attrs,
                R.styleable.KeyboardView, R.attr.iKeyboardViewStyle, R.style.KeyboardView);
        // switcherDrawable becomes the image of the button tagged -3 in onFinishInflate.
        deleteDrawable = theme.getDrawableAttribute(keyboardViewAttr, "sym_keyboard_delete", 11);
        switcherDrawable =  theme.getDrawableAttribute(keyboardViewAttr, "ic_ime_switcher", 29);

        keyboardViewAttr.recycle();

        tabHelper = new RepeatTouchListener(context);
    }



    /**
     * Both icons are tinted with bottomIconNormalColor, so the highlighted state differs only in
     * its drawable. StateListDrawable picks the first state set that matches, so the empty set,
     * which matches anything, must be added last; selected and pressed both show the highlight.
     * The background is a ripple over bottomBtnPressedBgColor on Lollipop and later. Before that
     * it is a solid fill of that color when selected or pressed, and transparent otherwise.
     */
    private void setButtonIcons(Context context, ImageButton button, int iconId, int iconIdHighlight) {
        Resources resources = context.getResources();
        Drawable icon = new BitmapDrawable(resources, BitmapLoader.createTintedBitmap(resources, iconId, bottomIconNormalColor));
        Drawable iconHighlight = new BitmapDrawable(resources, BitmapLoader.createTintedBitmap(resources, iconIdHighlight, bottomIconNormalColor));

        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[] {android.R.attr.state_selected}, iconHighlight);
        listDrawable.addState(new int[] {android.R.attr.state_pressed}, iconHighlight);
        listDrawable.addState(new int[]{}, icon);
        button.setImageDrawable(listDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setBackground(DrawableUtils.createRippleDrawable(bottomBtnPressedBgColor, getResources().getColor(R.color.ripple)));
        } else {
            StateListDrawable listDrawabler = new StateListDrawable();
            ColorDrawable colorDrawable = new ColorDrawable(bottomBtnPressedBgColor);
            listDrawabler.addState(new int[] {android.R.attr.state_selected}, colorDrawable);
            listDrawabler.addState(new int[] {android.R.attr.state_pressed}, colorDrawable);
            listDrawabler.addState(new int[]{}, resources.getDrawable(android.R.color.transparent));
            button.setBackgroundDrawable(listDrawabler);
        }
    }

    /**
     * Does nothing when btn is already current, so touching the active tab again does not reload
     * it. Otherwise the old panel is hidden and its adapter cleared before the new one is
     * refreshed and shown. A null view leaves no panel shown but still selects btn.
     */
    private void selectTab(EmojiBaseView view, ImageButton btn) {
        if (currentButton != btn) {
            if (currentView != null) {
                currentView.setVisibility(View.GONE);
                currentView.clearAdapter();
            }
            if (currentButton != null) {
                currentButton.setSelected(false);
            }
            currentView = view;
            currentButton = btn;
            if (currentView != null) {
                currentView.refreshAdapter();
                currentView.setVisibility(View.VISIBLE);
            }
            if (currentButton != null) {
                currentButton.setSelected(true);
            }

        }
    }

    private static void updateKeyboard(EmojiUnicodeBaseView view, KeyboardActionHandler keyboard) {
        if (view != null) {
            view.setInputHandler(keyboard);
        }
    }

    /**
     * Sends one code as a full tap: press, then input, then release, in that order. The input call
     * passes -1 for both coordinates.
     */
    private void handleKeyCode(int keyCode) {
        keyboardMode.onPressKey(keyCode, 0, true);
        keyboardMode.onCodeInput(keyCode, -1, -1);
        keyboardMode.onReleaseKey(keyCode, false);
    }

    /**
     * Uses gifView, which only exists after onFinishInflate, so it must be called after inflation.
     */
    public final void initResources() {
        helper = new EmojiLayoutMetrics(getContext().getResources(), getContext());
        gifView.fetchCategories();
    }

    public final void updateEmojiCategory(int index) {
        // Acts only when the emoji panel is an EmojiView; selectPage is called on the class, not
        // on this panel instance.
        if (emojiView != null && emojiView instanceof EmojiView) {
            EmojiView.selectPage(index);
        }
    }

    public final void setKeyboard(KeyboardActionHandler keyboard) {
        // A null argument keeps the current handler, which is still pushed to tabHelper and the
        // panels below. Only the emoji, art and emoticon panels get the handler here; the GIF and
        // sticker panels do not.
        if (keyboard != null) {
            keyboardMode = keyboard;
        }
        tabHelper.setKey(keyboardMode);

        updateKeyboard(emojiView, keyboardMode);
        updateKeyboard(artView, keyboardMode);
        updateKeyboard(emoticonView, keyboardMode);
    }

    public final void showGifView() {
        // selectTab does nothing when GIF is already current, so the explicit refreshAdapter still
        // reloads the panel in that case. Otherwise its adapter is refreshed twice.
        selectTab(gifView, gifButton);
        gifView.refreshAdapter();
    }

    public final void show() {
        // With nothing selected yet, the emoji panel becomes current directly, without selectTab.
        // Unlike selectTab, the panel is made visible before its adapter is refreshed.
        if (currentView == null) {
            currentView = emojiView;
            currentButton = emojiButton;
        }
        if (currentView != null) {
            currentView.setVisibility(View.VISIBLE);
            currentView.refreshAdapter();
        }
        if (currentButton != null) {
            currentButton.setSelected(true);
        }
    }

    public final void hide() {
        // currentView and currentButton stay set, so the next show brings back the same panel.
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
            currentView.clearAdapter();
        }
        if (currentButton != null) {
            currentButton.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // onFinishInflate gives this click listener only to the switcher, tagged -3; the tab
        // buttons use onTouch. Views without an Integer tag are ignored.
        if (v.getTag() == null) { return; }
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int keyCode = (Integer) v.getTag();
        switch (keyCode) {
            // Switches back to the letter keyboard and hides the emoji panel
            case -3:
                // The key is sent before the panel is hidden; currentView stays set, so show
                // restores this panel later.
                handleKeyCode(keyCode);
                if (currentView != null) {
                    currentView.setVisibility(View.GONE);
                    currentView.clearAdapter();
                }
                if (currentButton != null) {
                    currentButton.setSelected(false);
                }
                AnalyticsLogger.logEvent(
                        getContext(),
                        "keyboard_emoji",
                        "abc",
                        "item"
                );
                break;

            default:
                // Any other tagged code that arrives by click is forwarded unchanged.
                handleKeyCode(keyCode);

                break;
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        helper = new EmojiLayoutMetrics(getResources(), getContext());

        tabBar = (LinearLayout) findViewById(R.id.emoji_tab_bar);
        tabBar.setBackgroundColor(bottomBgColor);
        // Touches on the container also reach onTouch, which acts only when the touched view has
        // an Integer tag.
        setOnTouchListener(this);

        contentContainer      = (LinearLayout) findViewById(R.id.emoji_content_container);
        ImageView delete        = (ImageView) findViewById(R.id.emoji_delete);
        emojiButton     = (ImageButton) findViewById(R.id.emoji_btn);
        gifButton       = (ImageButton) findViewById(R.id.gif_btn);
        stickerButton   = (ImageButton) findViewById(R.id.qisi_doutu_btn);
        artButton       = (ImageButton) findViewById(R.id.emoji_art_btn);
        emoticonButton  = (ImageButton) findViewById(R.id.emoticon_btn);

        // The key codes that onTouch and onClick switch on: -11 emoji, -17 GIF, -20 sticker, -15
        // art, -14 emoticon. -3 on the switcher is sent straight to keyboardMode.
        delete.setTag(-3);
        emojiButton.setTag(-11);
        gifButton.setTag(-17);
        stickerButton.setTag(-20);
        artButton.setTag(-15);
        emoticonButton.setTag(-14);

        delete.setOnClickListener(this);
        emojiButton.setOnTouchListener(this);
        gifButton.setOnTouchListener(this);
        stickerButton.setOnTouchListener(this);
        artButton.setOnTouchListener(this);
        emoticonButton.setOnTouchListener(this);

        // setButtonIcons below replaces these backgrounds for the five tab buttons; the switcher
        // keeps its transparent one before Lollipop.
        delete.setBackgroundResource(android.R.color.transparent);
        emojiButton.setBackgroundResource(android.R.color.transparent);
        gifButton.setBackgroundResource(android.R.color.transparent);
        stickerButton.setBackgroundResource(android.R.color.transparent);
        artButton.setBackgroundResource(android.R.color.transparent);
        emoticonButton.setBackgroundResource(android.R.color.transparent);

        delete.setImageDrawable(switcherDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delete.setBackground(DrawableUtils.createRippleDrawable(bottomBtnPressedBgColor, getResources().getColor(R.color.ripple)));
        }

        setButtonIcons(getContext(), emojiButton, R.drawable.emoji_bar_emoji, R.drawable.emoji_bar_emoji_on);
        setButtonIcons(getContext(), artButton, R.drawable.emoji_bar_art, R.drawable.emoji_bar_art_on);
        setButtonIcons(getContext(), emoticonButton, R.drawable.emoji_bar_emoticon, R.drawable.emoji_bar_emoticon_on);
        setButtonIcons(getContext(), gifButton, R.drawable.emoji_bar_gif,
                R.drawable.emoji_bar_gif_on);
        setButtonIcons(getContext(), stickerButton, R.drawable.emoji_bar_sticker,
                R.drawable.emoji_bar_sticker_on);

        // Inflated with no parent so each panel can be added to contentContainer below. Each cast
        // needs the root of that layout to be of the cast type.
        emojiView = (EmojiUnicodeBaseView) LayoutInflater.from(getContext()).inflate(R.layout.emoji_palette_view, null);
        gifView = (EmojiGifView) LayoutInflater.from(getContext()).inflate(R.layout.emoji_gif_view, null);
        stickerView = (EmojiBaseView) LayoutInflater.from(getContext()).inflate(R.layout.emoji_sticker_view, null);
        artView = (EmojiUnicodeBaseView) LayoutInflater.from(getContext()).inflate(R.layout.emoji_art_view, null);
        emoticonView = (EmojiUnicodeBaseView) LayoutInflater.from(getContext()).inflate(R.layout.emoticon_view, null);
        // holding a tab's delete key repeats it
        emojiView.findViewById(R.id.emoji_delete).setOnTouchListener(tabHelper);
        emoticonView.findViewById(R.id.emoji_delete).setOnTouchListener(tabHelper);
        artView.findViewById(R.id.emoji_delete).setOnTouchListener(tabHelper);

        // Every panel starts hidden; the selectTab call at the end shows only the emoji panel and
        // marks its button.
        emojiView.setVisibility(GONE);
        emoticonView.setVisibility(GONE);
        artView.setVisibility(GONE);
        gifView.setVisibility(GONE);
        stickerView.setVisibility(GONE);
        contentContainer.addView(emojiView);
        contentContainer.addView(emoticonView);
        contentContainer.addView(artView);
        contentContainer.addView(gifView);
        contentContainer.addView(stickerView);
        selectTab(emojiView, emojiButton);
    }


    /**
     * The parent's size specs are overridden for the final size. Width is the main keyboard width
     * plus horizontal padding. Height is the keyboard height plus the suggestion strip height plus
     * vertical padding. For example, a 1080 by 800 px keyboard, a 120 px strip and no padding give
     * 1080 by 920. super still runs first so that the children get measured.
     */
    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Resources res = getContext().getResources();
        int mainKeyboardWidth = KeyboardSize.getWidth(res, getContext());
        int measuredWidth = mainKeyboardWidth + getPaddingLeft() + getPaddingRight();

        int mainKeyboardHeight = KeyboardSize.getHeight(getContext());
        int emojiFunctionBarHeight = res.getDimensionPixelSize(R.dimen.suggestions_strip_height);
        int measuredHeight = mainKeyboardHeight + emojiFunctionBarHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Acts only on ACTION_DOWN, so a tab switches as soon as it is touched, and returns true only
     * then; later events of the same gesture reach this method but return false. Each tab code
     * selects its panel and logs it, the GIF tab also reloads its categories every time, and any
     * other tagged code is sent to keyboardMode.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getTag() == null) {
            return false;
        }
        if (!(v.getTag() instanceof Integer)) {
            return false;
        }
        boolean handled = false;
        int code = (int) v.getTag();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = true;
                switch (code) {
                    case -11:
                        selectTab(emojiView, emojiButton);
                        AnalyticsLogger.logEvent(
                                getContext(),
                                "keyboard_emoji",
                                "emoji",
                                "item"
                        );
                        break;
                    case -17:
                        selectTab(gifView, gifButton);
                        gifView.fetchCategories();
                        AnalyticsLogger.logEvent(
                                getContext(),
                                "keyboard_emoji",
                                "gif",
                                "item"
                        );
                        break;
                    case -20:
                        selectTab(stickerView, stickerButton);
                        AnalyticsLogger.logEvent(
                                getContext(),
                                "keyboard_emoji",
                                "sticker",
                                "item"
                        );
                        break;
                    case -15:
                        selectTab(artView, artButton);
                        AnalyticsLogger.logEvent(
                                getContext(),
                                "keyboard_emoji",
                                "art",
                                "item"
                        );
                        break;
                    case -14:
                        selectTab(emoticonView, emoticonButton);
                        AnalyticsLogger.logEvent(
                                getContext(),
                                "keyboard_emoji",
                                "emoticon",
                                "item"
                        );
                        break;
                    default:
                        handleKeyCode(code);
                        break;
                }
                break;
            default:
                break;
        }
        return handled;
    }
}
