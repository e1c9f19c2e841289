/*
 * Click handler for the toolbar's menu button; it opens the paged menu anchored on the keyboard
 * view. It reads and writes state on the owning SuggestionMenuView: the lazily created pageMenu,
 * the keyboard view used as the anchor, the service reference and the menu button it rotates.
 * Nothing happens while keyboard themes are busy, while a menu is already showing, or before a
 * keyboard view has been set.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.android.inputmethod.latin.utils.AutoTextUtils;
import com.ixlefen.ikeyboard.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.PageMenu;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.pushmsg.PushMessageHandler;

final class MenuClickListener implements View.OnClickListener {
    final SuggestionMenuView toolbar ;
    final Context context ;
    final  SuggestionStripView strip ;
    MenuClickListener(SuggestionMenuView toolbar,Context context,SuggestionStripView strip)
    {
        this.toolbar = toolbar;
        this.context=context;
        this.strip=strip;
    }

    @Override
    public final void onClick(View icon)
    {
        if ((!KeyboardThemes.getInstance().isBusy()) && (icon != null)) {
            // A tap while the menu is showing falls through and does nothing here.
            if (toolbar.pageMenu == null || !toolbar.pageMenu.isShowing()) {
                if (toolbar.keyboardView == null) {
                    return;
                }

                String autoText = toolbar.ime.getAutoText();
                // Before the menu shows, the auto-text preference is set back to the default label
                // whenever AutoTextUtils reports that the current value needs a reset.
                if (AutoTextUtils.needsReset(autoText, toolbar.ime)) {
                    FontSettings.setAutoText(
                            PreferenceManager
                                    .getDefaultSharedPreferences(toolbar.ime),
                            toolbar.ime.getString(R.string.auto_text_label));
                }

                // Created once and then reused; dismissMenu nulls the field, so the next tap
                // builds a new menu for the current strip.
                if (toolbar.pageMenu == null) {
                    toolbar.pageMenu =  PageMenu.create(
                            this.context,strip);
                }
                toolbar.pageMenu.show(toolbar.keyboardView);

                AnalyticsLogger.logEvent(this.context,
                        "keyboard", "menu", "item");
                AnalyticsLogger.logEvent(this.context,
                        "keyboard_menu", "show", "page");

                // Turns the button 45 degrees about its centre over 250 ms and keeps the end
                // state; SuggestionMenuView.rotateMenuIcon plays the reverse turn.
                RotateAnimation rotate = new RotateAnimation(0.0F, 45.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);

                rotate.setDuration(250L);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setFillAfter(true);
                // Clearing first stops any running rotation, so the new one starts from 0.
                toolbar.menuButton.clearAnimation();
                toolbar.menuButton.startAnimation(rotate);

                // pkg stays null when the service is absent, and the push handler is told about
                // the menu either way.
                String pkg = null;
                if (toolbar.ime != null) {
                    AnalyticsLogger.logUsage(toolbar.ime,
                            "keyboard", "actionbar", null);
                    pkg = LatinIME.instance.editorPackageName;
                }
                PushMessageHandler.getInstance().onMenuShow(pkg);
            }
        }
    }
}
