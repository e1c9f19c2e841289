package com.bralerix.ikeyboarduirestruct;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.android.inputmethod.latin.settings.DictionaryActivity;
import com.android.inputmethod.latin.settings.help_feedback.HelpFeedBackNews;
import com.bralerix.account.LoginHelper;
import com.bralerix.ikeyboarduirestruct.model.MenuItem2;
import com.bralerix.ikeyboarduirestruct.view.LeftDrawContainer;
import com.bralerix.ikeyboarduirestruct.view.MenuListener;
import com.bralerix.utils.PrefUtils;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;

/**
 * The main screen's drawer: its rows (the pages, then help and dictionaries) and its account entries. The
 * account results (login 1/2, backup 3/4, restore 5/6) come back through an {@link AccountResultHandler}.
 */
final class DrawerMenu implements MenuListener {
    /** The request code of the Google account chooser (GoogleAccountClickListener). */
    static final int REQUEST_GOOGLE_ACCOUNT = 234;

    final NavigationActivity activity;
    final LeftDrawContainer drawer;
    final AccountResultHandler handler;

    DrawerMenu(NavigationActivity activity, LeftDrawContainer drawer) {
        this.activity = activity;
        this.drawer = drawer;
        this.handler = new AccountResultHandler(this);
    }

    ArrayList<MenuItem2> getItems() {
        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
        items.add(item(R.string.account_page_theme, page(NavigationActivity.PAGE_THEME), true));
        items.add(item(R.string.account_page_emoji, page(NavigationActivity.PAGE_EMOJI), true));
        items.add(item(R.string.account_page_fonts, page(NavigationActivity.PAGE_FONTS), true));
        items.add(item(R.string.account_page_sticker, page(NavigationActivity.PAGE_STICKER), true));
        items.add(item(R.string.help_center, new Intent(activity, HelpFeedBackNews.class), false));
        items.add(item(R.string.dictionary_activity_title, new Intent(activity, DictionaryActivity.class), false));
        return items;
    }

    private Intent page(String page) {
        return new Intent(activity, NavigationActivity.class).putExtra(NavigationActivity.EXTRA_PAGE, page);
    }

    private MenuItem2 item(int title, Intent intent, boolean primary) {
        MenuItem2 item = new MenuItem2();
        item.setTitle(activity.getString(title));
        item.setResId(R.drawable.menu_item_icon);
        item.setIntent(intent);
        item.setPrimary(primary);
        item.setClickListener(new MenuIntentClickListener(this, intent));
        return item;
    }

    @Override
    public void onBackup() {
        LoginHelper.backUp(activity, handler);
    }

    @Override
    public void onRestore() {
        LoginHelper.restore(activity, handler);
    }

    /** "More" signs the account out. */
    @Override
    public void onMore() {
        LoginHelper.logout(activity);
        drawer.setTitle(activity.getString(R.string.login_menu));
        drawer.collapse();
    }

    /** The chosen Google account becomes the account and is registered with the server. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GOOGLE_ACCOUNT && resultCode == Activity.RESULT_OK && data != null) {
            PrefUtils.putString(activity, "user_account_key", data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            LoginHelper.loginWithGoogle(activity, handler);
        }
    }
}
