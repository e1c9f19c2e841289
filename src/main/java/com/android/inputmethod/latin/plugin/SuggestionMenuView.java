/*
 * Toolbar strip beside the suggestions with buttons to hide the keyboard, open the menu, show a
 * card popup and open a hashtag panel. The constructor themes each button from the current theme,
 * falling back to a tinted built-in drawable. It wires the menu button to MenuClickListener and
 * the other buttons to this view's onClick, which dispatches by view id. The view also holds the
 * menu instance and keyboard view that MenuClickListener needs, and drives a limited blink promo
 * for the hashtag button.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.ixlefen.ikeyboard.R;
import com.bralerix.ikeyboarduirestruct.utils.UiFeedback;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.PageMenu;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.MainKeyboardView;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.popup.PopupManager;
import com.bralerix.popup.ThemeType;
import com.bralerix.pushmsg.PushMessageHandler;
import com.bralerix.theme2.Theme;
import com.bralerix.theme2.ThemeManager;
import com.bralerix.utils.BitmapLoader;
import com.bralerix.utils.CardUtils;

import java.util.ArrayList;

public final class SuggestionMenuView extends RelativeLayout implements
    android.view.View.OnClickListener {
  /**
   * Null until the first menu tap; dismissMenu resets it.
   */
  public PageMenu pageMenu;

  SuggestionStripView suggestionStrip;


  MainKeyboardView keyboardView;

  int pageIndex = 0;

  /**
   * Set as the hide button's tag, though onClick dispatches by id.
   */
  private final int hideTag = 65281;

  ImageButton hideButton;

  ImageButton menuButton;
  ImageButton cardButton;
  ImageView hashtagButton;

  AttributeSet attrs;

  LatinIME ime = null;

  public SuggestionMenuView(Context context, AttributeSet attrs, int styleRes, SuggestionStripView ssv) {
    super(context, attrs, styleRes);

    LayoutInflater inflater = LayoutInflater.from(context);
    this.suggestionStrip = ssv;
    this.attrs = attrs;
    ime = LatinIME.instance;
    inflater.inflate(R.layout.suggestion_menu_view, this);

    // Resolved from the attributes, the given style and the SuggestionMenuView default style;
    // recycled at the end of the constructor after the last drawable lookup.
    TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.SuggestionMenuView, styleRes, R.style.SuggestionMenuView);
    Theme currentTheme = ThemeManager.getInstance()
        .getCurrentTheme();

    hideButton = (ImageButton) findViewById(R.id.suggestion_menu_hide);
    Drawable drawable = currentTheme.getDrawableAttribute(a,
        "sym_suggestion_menu_hide",
        12);
    // When the theme gives no drawable, the built-in icon is tinted with the panel color instead.
    if (drawable != null) {
      hideButton.setImageDrawable(drawable);
    } else {
      BitmapLoader.setTintedDrawable(hideButton, getResources().getDrawable(
          R.drawable.sym_keyboard_done_holo_key),
          PluginPanelView.themeColor);
    }
    drawable = currentTheme.getDrawableAttribute(a,
      "suggestion_menu_key_background",
        16);
    hideButton.setBackgroundDrawable(drawable);
    hideButton.setTag(Integer.valueOf(hideTag));

    hideButton.setOnClickListener(this);

    menuButton = (ImageButton) findViewById(R.id.suggestion_menu_icon);
    cardButton = (ImageButton) findViewById(R.id.suggesstion_card_icon);
    drawable = currentTheme.getDrawableAttribute(a,
        "more_option_button", 18);
    if (drawable != null) {
      menuButton.setImageDrawable(drawable);
    } else {
      BitmapLoader.setTintedDrawable(menuButton, getResources().getDrawable(
          R.drawable.more_option_button), PluginPanelView.themeColor);
    }

    Bitmap cardBitmap = BitmapLoader.loadTintedBitmap(getResources(), R.drawable.card,
        PluginPanelView.themeColor);
    cardButton.setImageBitmap(cardBitmap);
    cardButton.setOnClickListener(this);
    // Runs after the card image is set; when cards are unavailable, visibility stays as inflated.
    updateCardButton();

    drawable = currentTheme.getDrawableAttribute(a,
       "suggestion_menu_key_background",
        16);

    menuButton.setBackgroundDrawable(drawable);

    menuButton.setOnClickListener(new MenuClickListener(this,context,suggestionStrip));

    hashtagButton = (ImageView) findViewById(R.id.suggesstion_hashtag_icon);
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    // The hashtag button is clickable and drawn only when the hashtag setting is above zero;
    // otherwise it is removed from the layout.
    if (FontSettings.getHashtagSetting(prefs) > 0) {
      hashtagButton.setOnClickListener(this);

      Bitmap hashtagBitmap = BitmapLoader.loadTintedBitmap(getResources(), R.drawable.hashtag,
          PluginPanelView.themeColor);
      hashtagButton.setImageBitmap(hashtagBitmap);
    } else {
      hashtagButton.setVisibility(View.GONE);
    }

    this.setBackgroundColor(0);
    a.recycle();
    // Each instance fills its own list with these five package names, and only these trigger the
    // blink in showPromoForPackage.
    packageWhitelist.add("com.whatsapp");
    packageWhitelist.add("com.skype.raider");
    packageWhitelist.add("com.facebook.orca");
    packageWhitelist.add("com.snapchat.android");
    packageWhitelist.add("kik.android");
  }

  public final void dismissMenu() {
    if (this.pageMenu != null) {
      this.pageMenu.dismiss();
      this.pageMenu = null;
    }
  }

  public ArrayList<String> packageWhitelist = new ArrayList<String>();

  public final void setKeyboardView(MainKeyboardView kv) {
    this.keyboardView = kv;
  }

  /**
   * Blinks the hashtag button for listed packages, tracked by a stored count and a stored time.
   * Count 0 shows on any listed package. Count 1 needs at least one whole day since the stored
   * time. Count 2 needs exactly two whole days: 50 hours gives 2 and shows, while 75 hours gives 3
   * and misses. From count 3 on, nothing shows.
   */
  public final void showPromoForPackage(String pkg) {
    if (FontSettings.isHashtagPromoEnabled()) {
      boolean showPromo = false;
      int counter = FontSettings.getHashtagPromoCount();
      long lastDay = FontSettings.getHashtagPromoTime();
      // Whole days since the stored time, by integer division by the milliseconds in a day; 0 when
      // no time is stored.
      int days = lastDay == 0l ? 0
          : (int) ((System.currentTimeMillis() - lastDay) / 86400000);

      switch (counter) {
      case 0:
        if (packageWhitelist.contains(pkg)) {
          showPromo = true;
        }

        break;
      case 1:
        if (packageWhitelist.contains(pkg) && days > 0) {
          showPromo = true;
        }

        break;
      case 2:
        if (packageWhitelist.contains(pkg) && days == 2) {
          showPromo = true;
        }
        break;
      default:
        showPromo = false;
      }

      if (showPromo) {
        UiFeedback.createBlink(hashtagButton).start();
        FontSettings.setHashtagPromoCount(counter + 1);
        // The time is stored only on a show where days is 0, so later counts are measured from the
        // first show.
        if (days == 0) {
          FontSettings.setHashtagPromoTime(System.currentTimeMillis());
        }
      }
    }
  }

  /**
   * Undoes the 45-degree turn MenuClickListener applies, over the same 250 ms.
   */
  public final void rotateMenuIcon() {
    RotateAnimation rotate = new RotateAnimation(45.0F, 0.0F,
        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
        0.5F);

    rotate.setDuration(250L);
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setFillAfter(true);
    menuButton.clearAnimation();
    menuButton.startAnimation(rotate);
  }


  public final void updateCardButton() {
    // When cards are unavailable, the button keeps whatever visibility it already had.
    if (CardUtils.isAvailable()) {
      if (FontSettings.isCardButtonEnabled()) {
        cardButton.setVisibility(View.VISIBLE);
      } else {
        cardButton.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onClick(View v) {
    // Dispatches by view id. The card branch marks the button clicked before logging. The hashtag
    // branch passes the editor package to the push handler, or null when there is no service.
    switch (v.getId()) {
    case R.id.suggesstion_card_icon:

      ThemeType theme = ThemeType.create();
      theme.source = "thanksgiving_keyboard_toolbar_card";
      PopupManager.getInstance().show(this, theme);

      FontSettings.markCardButtonClicked();
      AnalyticsLogger.logEvent(getContext(),
          "thanksgiving_keyboard_toolbar_card", "cardbutton", "item");
      break;
    case R.id.suggesstion_hashtag_icon:
      KeyboardThemes.getInstance().showHashtagPanel();

      FontSettings.markHashtagClicked();

      AnalyticsLogger.logEvent(getContext(),
          "keyboard_toolbar_hashtag", "hashtag", "item");
      String pkg=null;
      if( ime!=null)
      {
        pkg=LatinIME.instance.editorPackageName;
      }
      PushMessageHandler.getInstance().onHashtagClick(pkg);
      break;
    case R.id.suggestion_menu_hide:

      // Nothing happens while themes are busy; otherwise the push handler hears of the hide even
      // when there is no service to hide.
      if (!KeyboardThemes.getInstance().isBusy()) {
        pkg=null;
        if( ime!=null )
        {
          ime.hideWindow();
          AnalyticsLogger.logEvent(getContext(),
              "keyboard", "calldown", "item");
          pkg=LatinIME.instance.editorPackageName;
        }
        PushMessageHandler.getInstance().onKeyboardHide(pkg);

      }
      break;
    }

  }
}
