/*
 * Builds the side drawer: a header with the account title and arrow, an account area with
 * logged-in and logged-out layouts, and primary and secondary menu lists. The constructor attaches
 * this package's click listeners, which read the drawer's package-private fields directly, so
 * those fields are set before any listener is created. setActivity must be called before any tap,
 * since the listeners pass activity to analytics, toasts and startActivityForResult. setItems
 * rebuilds both menu lists from MenuItem2 models, and collapse returns the account area to the
 * menu view.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralerix.account.LoginHelper;
import com.bralerix.application.IMEApplication;
import com.bralerix.ikeyboarduirestruct.model.MenuItem2;
import com.bralerix.utils.PrefUtils;

import java.util.ArrayList;

public class LeftDrawContainer extends RelativeLayout {

    /**
     * Its visibility doubles as the account panel's state: GONE means the panel is open.
     */
    LinearLayout primaryItems;
    private LinearLayout secondaryItems;
    /**
     * The last non-empty list passed to setItems.
     */
    private ArrayList<MenuItem2> items;
    private LayoutInflater inflater;
    /**
     * One params object shared by every menu item view.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * May be null; the backup and restore listeners check it before calling.
     */
    MenuListener listener;
    private RelativeLayout headerLayout;
    LinearLayout accountLoggedInLayout;
    LinearLayout accountLoggedOutLayout;
    Button googleLoginButton;
    Button facebookLoginButton;
    /**
     * Null until setActivity is called.
     */
    Activity activity;
    ImageView arrowIcon;
    private TextView titleText;
    private LinearLayout backupItem;
    private LinearLayout restoreItem;
    private LinearLayout extraItem;
    private RelativeLayout menuToggle;

    public LeftDrawContainer(Context context) {
        this(context, null);
    }

    public LeftDrawContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_left_drawer, this);
        primaryItems = (LinearLayout) findViewById(R.id.menu_item_container);
        secondaryItems = (LinearLayout) findViewById(R.id.secondary_container);
        inflater = LayoutInflater.from(context);
        titleText = (TextView) findViewById(R.id.header_title);
        arrowIcon = (ImageView) findViewById(R.id.arrow);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        accountLoggedInLayout = (LinearLayout) findViewById(R.id.account_info_layout);
        accountLoggedOutLayout = (LinearLayout) findViewById(R.id.login_select_layout);
        googleLoginButton = (Button) findViewById(R.id.google_item);
        facebookLoginButton = (Button) findViewById(R.id.facebook_item);
        menuToggle = (RelativeLayout) findViewById(R.id.menu_layout);

        // Without Play services the Google button is hidden.
        boolean hasGooglePlayService = GooglePlayServicesUtil.isGooglePlayServicesAvailable(
                getContext()) == ConnectionResult.SUCCESS;

        // collapse only acts while the header is visible, which is set here.
        headerLayout.setVisibility(VISIBLE);
        if (!hasGooglePlayService) {
            googleLoginButton.setVisibility(GONE);
        }
        googleLoginButton.setOnClickListener(new GoogleAccountClickListener(this));

        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));

        // for account title
        if (LoginHelper.isLoggedIn(getContext())) {
            // Only LoginHelper decides the title here; the stored facebook user type, which the
            // account toggle accepts, is not consulted.
            titleText.setText(LoginHelper.getUserName(context));
        } else {
            titleText.setText(getContext().getString(R.string.login_menu));
        }

        menuToggle.setOnClickListener(new AccountMenuClickListener(this));

        backupItem = (LinearLayout) findViewById(R.id.backup_item);
        backupItem.setOnClickListener(new BackupClickListener(this));

        restoreItem = (LinearLayout) findViewById(R.id.restore_item);
        restoreItem.setOnClickListener(new RestoreClickListener(this));

        extraItem = (LinearLayout) findViewById(R.id.more_item);
        extraItem.setOnClickListener(new ExtraClickListener(this));
    }

    /**
     * Consumes every touch so none reaches views behind the drawer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Does the same as the account toggle's closing branch.
     */
    public final void collapse() {
        if (headerLayout.getVisibility() == VISIBLE) {
            accountLoggedInLayout.setVisibility(GONE);
            accountLoggedOutLayout.setVisibility(GONE);
            primaryItems.setVisibility(VISIBLE);
            arrowIcon.setImageResource(R.drawable.arrow_down);
        }
    }

    final public void setActivity(Activity activity) {
        this.activity = activity;
    }

    final public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * A null or empty list returns early and leaves the current menu views as they are.
     */
    public final void setItems(ArrayList<MenuItem2> theadItems) {
        if (theadItems == null || theadItems.isEmpty()) {
            return;
        }
        items = theadItems;
        if (items == null || items.isEmpty()) {
            return;
        }
        if (primaryItems != null) {
            // Clears earlier views so a repeat call replaces the menu instead of appending to it.
            primaryItems.removeAllViews();
        }
        if (secondaryItems != null) {
            secondaryItems.removeAllViews();
        }
        String appMenuUpdate = IMEApplication.getInstance().getResources().getString(R.string.menu_app_update);
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            // Inflated without a parent; addView below supplies the shared params.
            View container = inflater.inflate(R.layout.menu_item, null);
            ImageView icon = (ImageView) container.findViewById(R.id.icon);
            TextView text = (TextView) container.findViewById(R.id.title);
            // The update item is found by comparing its title with the menu_app_update string.
            if (item.getTitle().equals(appMenuUpdate)) {
                if (PrefUtils.getBoolean(IMEApplication.getInstance(), "app_menu_update") && !PrefUtils
                        .getBoolean(IMEApplication.getInstance(), "update_app_menu_click")) {
                    text.setTextColor(getResources().getColor(R.color.softred));
                }
            }
            icon.setImageResource(item.getIconRes());
            text.setText(item.getTitle());
            // The tag holds the item's position in the list.
            container.setTag(i);
            container.setOnClickListener(new MenuItemClickListener(this, item));
            // isPrimary sends the view to the primary list, otherwise to the secondary one.
            if (item.isPrimary()) {
                primaryItems.addView(container, itemLayoutParams);
            } else {
                secondaryItems.addView(container, itemLayoutParams);
            }
            container.setEnabled(item.isEnabled());
            // Enabled and disabled items get different text colors.
            if (item.isEnabled()) {
                text.setTextColor(getResources().getColor(R.color.black_transparent_2));
            } else {
                text.setTextColor(getResources().getColor(R.color.black_transparent_5));
            }
        }
    }
}
