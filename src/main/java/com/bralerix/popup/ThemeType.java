package com.bralerix.popup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.ixlefen.ikeyboard.R;

/**
 * Promo card for a keyboard theme, shown over the keyboard (after the rain, or from the toolbar
 * card button). "Get" opens the app's theme page; either button closes the card. The card's events
 * are logged under source, or under themeName when no source is set.
 */
public final class ThemeType extends BasePopup implements View.OnClickListener {
    /** The promoted theme. */
    public String themeName;
    /** Where the card was opened from. */
    public String source;
    /**
     * Set in createView; it is used for logging and for starting the theme page.
     */
    private Context context;

    private ThemeType() {
    }

    public static ThemeType create() {
        return new ThemeType();
    }

    /**
     * Events are logged under this name: source, or themeName when source is null.
     */
    private String category() {
        return source != null ? source : themeName;
    }

    @Override
    protected void createView(Context c) {
        context = c;
        View view = LayoutInflater.from(c).inflate(R.layout.theme_promo_card, null);
        view.findViewById(R.id.theme_promo_get).setOnClickListener(this);
        view.findViewById(R.id.theme_promo_close).setOnClickListener(this);
        popup = new AnimatedPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        // Lets a touch outside the card reach the window.
        popup.setOutsideTouchable(true);
    }

    @Override
    protected void showPopup(View anchor) {
        // Shows and logs only when the card is not already showing, so repeated calls log
        // card_show once.
        if (popup != null && !popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            AnalyticsLogger.logEvent(context, category(), "card_show", "item");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.theme_promo_get) {
            AnalyticsLogger.logEvent(context, category(), "card_get", "item");
            Intent intent = new Intent(context, NavigationActivity.class);
            // Tells NavigationActivity which page to open; the key and value must match what it
            // reads.
            intent.putExtra("currentFragment", "theme");
            // Required when starting an activity from a context that is not an Activity, such as
            // the keyboard service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Reached for both buttons, so either one closes the card.
        PopupManager.dismiss(this);
    }
}
